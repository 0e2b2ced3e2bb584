/*
 * Stand-in for a location-data SDK's GDPR consent module, which no registry serves: it tells
 * whether the device is in the GDPR region (the EU and EEA countries, from the network's or the
 * device's country) and keeps the user's consent in the app's preferences.
 */
package io.vallelin.locs.xdk.initialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import io.vallelin.locs.xdk.gdpr.ConsentCallback;
import io.vallelin.locs.xdk.gdpr.ConsentResult;
import io.vallelin.locs.xdk.gdpr.GDPRRegionCallback;
import io.vallelin.locs.xdk.gdpr.GDPRRegionResult;
import io.vallelin.locs.xdk.gdpr.RequestResult;
import io.vallelin.locs.xdk.gdpr.StatusCallback;
import io.vallelin.networkmodule.data.ConsentType;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Answers every request at once through its callback. The region comes from the network's country,
 * or else from the default locale's country. Consent is read from private preferences as a
 * ConsentType name, giving NO_RECORD when none is saved. Opt-in and opt-out report whether the
 * preference commit succeeded.
 */
public class AndroidXDK {
    private static final String PREFERENCES = "xdk_gdpr";
    private static final String CONSENT = "consent";
    private static final List<String> GDPR_COUNTRIES = Arrays.asList("at", "be", "bg", "hr", "cy", "cz",
            "dk", "ee", "fi", "fr", "de", "gr", "hu", "ie", "it", "lv", "lt", "lu", "mt", "nl", "pl", "pt",
            "ro", "sk", "si", "es", "se", "is", "li", "no");

    public static void isCurrentlyInGDPR(Context context, GDPRRegionCallback callback) {
        String country = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            country = telephony.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        if (TextUtils.isEmpty(country)) {
            callback.onResult(new GDPRRegionResult(null, new IllegalStateException("No country is known")));
        } else {
            callback.onResult(new GDPRRegionResult(GDPR_COUNTRIES.contains(country.toLowerCase(Locale.US)), null));
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void requestGDPRStatus(Context context, ConsentCallback callback) {
        String consent = preferences(context).getString(CONSENT, ConsentType.NO_RECORD.name());
        callback.onResult(new ConsentResult(ConsentType.valueOf(consent)));
    }

    public static void requestGDPROptIn(Activity activity, StatusCallback callback) {
        record(activity, ConsentType.CONSENTED, callback);
    }

    public static void requestGDPROptOut(Activity activity, StatusCallback callback) {
        record(activity, ConsentType.NON_CONSENT, callback);
    }

    private static void record(Context context, ConsentType consent, StatusCallback callback) {
        callback.onResultStatus(new RequestResult(preferences(context).edit().putString(CONSENT, consent.name()).commit()));
    }
}
