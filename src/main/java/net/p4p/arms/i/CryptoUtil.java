package net.p4p.arms.i;

/**
 * The signing certificate's expected hash, which the checks compare with the app's own. That
 * value is hidden and not given here, so no certificate matches it.
 */
public class CryptoUtil {

    public static String getSignature() {
        return "";
    }
}
