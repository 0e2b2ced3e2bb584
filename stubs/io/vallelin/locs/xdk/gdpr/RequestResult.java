/*
 * Part of the stand-in for the location SDK (see io.vallelin.locs.xdk.initialize.AndroidXDK):
 * whether an opt-in or opt-out was recorded.
 */
package io.vallelin.locs.xdk.gdpr;

public class RequestResult {
    private final boolean success;

    public RequestResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
