/*
 * Part of the stand-in for the location SDK's consent module (see AndroidXDK): the user's
 * answer on the processing of location data.
 */
package io.vallelin.networkmodule.data;

public enum ConsentType {
    NO_RECORD, NON_CONSENT, CONSENTED, ERROR
}
