/*
 * Part of the stand-in for the location SDK (see io.vallelin.locs.xdk.initialize.AndroidXDK):
 * the consent recorded for this device.
 */
package io.vallelin.locs.xdk.gdpr;

import io.vallelin.networkmodule.data.ConsentType;

public class ConsentResult {
    private final ConsentType gdprConsentType;

    public ConsentResult(ConsentType gdprConsentType) {
        this.gdprConsentType = gdprConsentType;
    }

    public ConsentType getGdprConsentType() {
        return gdprConsentType;
    }
}
