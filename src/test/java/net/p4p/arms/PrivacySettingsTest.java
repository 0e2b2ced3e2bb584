/*
 * Checks the privacy settings fragment in the example host. open() sets the network country and
 * the coarse-location permission, so each case picks the country and permission it needs. The
 * consent row shows for an EU country with the permission. Its dialog's three buttons open the
 * policy, accept or refuse, and the status icon and colour follow the answer.
 */
package net.p4p.arms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import net.p4p.arms.main.settings.edit.fragments.privacy.PrivacySettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The privacy settings in the example host. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsTest {
    private ExampleHost host;
    private View view;

    /**
     * Country and permission are set before the fragment is shown, so they are in place when it
     * builds its view; each call builds a new host rather than reusing one.
     */
    private void open(String networkCountry, boolean locationPermission) {
        host = Robolectric.buildActivity(ExampleHost.class).setup().get();
        shadowOf((TelephonyManager) host.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(networkCountry);
        if (locationPermission) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        PrivacySettingsFragment privacy = new PrivacySettingsFragment();
        host.show(privacy);
        view = privacy.requireView();
    }

    private TextView status() {
        return view.findViewById(R.id.xmodeStatus);
    }

    /**
     * Idles the main looper after the click so the button's work and any dismissal have run before
     * the caller checks.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePrivacyPolicyOpensItsPage() {
        open("us", false);
        view.findViewById(R.id.privacyAdditionalPrivacy).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(host.getString(R.string.privacy_policy_url), page.getDataString());
    }

    @Test
    public void inTheEuTheConsentRowAsksAndShowsTheAnswer() {
        open("de", true);
        assertEquals(View.VISIBLE, view.findViewById(R.id.xmodeContainer).getVisibility());
        assertEquals(host.getString(R.string.icon_awesome_times), status().getText().toString());
        // Before any answer, the status shows the times icon in colorFab.
        assertEquals(host.getResources().getColor(R.color.colorFab), status().getCurrentTextColor());

        view.findViewById(R.id.privacyXmode).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.getString(R.string.xmode_ask), shadowOf(ask).getMessage().toString());
        // The neutral button opens the consent policy page and leaves the dialog open.
        click(ask, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(ask.isShowing());
        assertEquals(host.getString(R.string.xmode_privacy_policy_url), shadowOf(host).getNextStartedActivity().getDataString());

        // Accepting closes the dialog and turns the status to the check icon in colorGreen.
        click(ask, AlertDialog.BUTTON_POSITIVE);
        assertTrue(!ask.isShowing());
        assertEquals(host.getString(R.string.icon_awesome_check), status().getText().toString());
        assertEquals(host.getResources().getColor(R.color.colorGreen), status().getCurrentTextColor());

        view.findViewById(R.id.privacyXmode).performClick();
        ask = ShadowAlertDialog.getLatestAlertDialog();
        // Refusing closes it and turns the status back to the times icon.
        click(ask, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(!ask.isShowing());
        assertEquals(host.getString(R.string.icon_awesome_times), status().getText().toString());
    }

    @Test
    public void outsideTheEuOrWithoutThePermissionNoConsentRowShows() {
        // Two cases follow: a non-EU country with the permission, then an EU country without it;
        // either one hides the row.
        open("us", true);
        assertEquals(View.GONE, view.findViewById(R.id.xmodeContainer).getVisibility());
        open("fr", false);
        assertEquals(View.GONE, view.findViewById(R.id.xmodeContainer).getVisibility());
    }
}
