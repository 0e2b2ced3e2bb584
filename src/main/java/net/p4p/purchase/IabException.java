/*
 * Carries an IabResult as a checked exception whose message is the result's message; the int and
 * String constructor builds that result first.
 */
package net.p4p.purchase;

/**
 * A failed billing operation, with its result.
 */
public class IabException extends Exception {
    private final IabResult mResult;

    public IabException(IabResult result) {
        super(result.getMessage());
        mResult = result;
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabResult getResult() {
        return mResult;
    }
}
