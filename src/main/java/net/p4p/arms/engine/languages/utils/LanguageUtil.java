package net.p4p.arms.engine.languages.utils;

import android.content.Context;
import android.content.res.Configuration;

import net.p4p.base.Settings;
import net.p4p.base.Utils;

/**
 * The app's language, the one that Settings keeps.
 */
public class LanguageUtil {

    /** A context whose resources are in the app's language. */
    public static Context onAttach(Context context) {
        Context localized = context.createConfigurationContext(new Configuration(context.getResources().getConfiguration()));
        Settings.setResourcesLanguage(localized.getResources());
        return localized;
    }

    public static String getSelectedLangShortName() {
        return Utils.lang;
    }
}
