package net.p4p.arms.engine.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import net.p4p.arms.R;
import net.p4p.arms.base.BaseActivity;

/**
 * Opens the privacy policies in the browser.
 */
public class SupportP4pUtils {

    public static void navigateToPrivacyPolicy(Context context) {
        open(context, R.string.privacy_policy_url);
    }

    /** The policy of the partner that the location data goes to. */
    public static void navigateToXmodePrivacyPolicy(BaseActivity<?> activity) {
        open(activity, R.string.xmode_privacy_policy_url);
    }

    private static void open(Context context, int urlId) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(urlId))));
    }
}
