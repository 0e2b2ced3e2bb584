package net.p4p.arms.engine.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import net.p4p.App;

/**
 * The user's choices and allowances kept in the app's preferences.
 */
public class PreferenceHelper {
    private static final String AGREEMENT_ACCEPTED = "agreement_accepted";
    private static final String PLAY_SERVICES_ALERT = "play_services_alert";
    private static final String WIZARD_MANA_POTIONS = "wizard_mana_potions";
    /** The burn wizard's free uses, for a user who has bought nothing. */
    private static final int FREE_WIZARD_USES = 3;

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(App.baseContext);
    }

    public static boolean isAgreementAccepted() {
        return preferences().getBoolean(AGREEMENT_ACCEPTED, false);
    }

    public static void setAgreementAccepted() {
        preferences().edit().putBoolean(AGREEMENT_ACCEPTED, true).apply();
    }

    public static boolean mustShowPlayServicesAlert() {
        return preferences().getBoolean(PLAY_SERVICES_ALERT, true);
    }

    /** The free uses of the burn wizard left. */
    public static int getWizardManaPotions() {
        return preferences().getInt(WIZARD_MANA_POTIONS, FREE_WIZARD_USES);
    }

    /** Takes one free use of the burn wizard, while any is left. */
    public static void consumeWizardManaPotion() {
        preferences().edit().putInt(WIZARD_MANA_POTIONS, Math.max(0, getWizardManaPotions() - 1)).apply();
    }
}
