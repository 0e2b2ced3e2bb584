/*
 * Part of the stand-in for the location SDK (see io.vallelin.locs.xdk.initialize.AndroidXDK):
 * whether the device is in the GDPR region; null with the error when that could not be told.
 */
package io.vallelin.locs.xdk.gdpr;

public class GDPRRegionResult {
    private final Boolean result;
    private final Throwable throwable;

    public GDPRRegionResult(Boolean result, Throwable throwable) {
        this.result = result;
        this.throwable = throwable;
    }

    public Boolean getResult() {
        return result;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
