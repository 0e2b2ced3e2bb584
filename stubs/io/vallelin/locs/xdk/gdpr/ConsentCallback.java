/*
 * Part of the stand-in for the location SDK (see io.vallelin.locs.xdk.initialize.AndroidXDK):
 * told of the answer to a request.
 */
package io.vallelin.locs.xdk.gdpr;

public interface ConsentCallback {
    void onResult(ConsentResult consentResult);
}
