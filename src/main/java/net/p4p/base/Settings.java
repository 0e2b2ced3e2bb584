package net.p4p.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * The user's settings: where downloads are saved and the language of the content.
 */
public class Settings {

    private static final String saveToSdCard_key = "saveToSdCard";
    private static final String language_key = "preferedLanguage";

    /** In the order of R.array.languages and the flags. */
    private static final String[] langIDs = {"en", "it", "es", "fr", "de", "ru", "br", "cn", "jp",
            "ko", "pl", "ar", "tr"};

    public static String[] getLangIDs() {
        return langIDs;
    }

    /**
     * Sets Utils.lang to the saved language, or else to the one that follows the system's.
     */
    public static void get_set_AppCurentLanguage(Activity activity) {
        Utils.lang = getCurentLanguage(activity);
    }

    public static String getCurentLanguage(Context context) {
        String saved = getSavedLanguage(context);
        return saved != null ? saved : getDefaultLangForSystemLang(Locale.getDefault().getLanguage());
    }

    /**
     * The language id for a system language code: Portuguese is "br", Chinese "cn" and Japanese
     * "jp"; a language the app has no content for gives English.
     */
    public static String getDefaultLangForSystemLang(String sysLang) {
        if ("pt".equals(sysLang)) {
            return "br";
        } else if ("zh".equals(sysLang)) {
            return "cn";
        } else if ("ja".equals(sysLang)) {
            return "jp";
        }
        for (String id : langIDs) {
            if (id.equals(sysLang)) {
                return id;
            }
        }
        return "en";
    }

    /**
     * Applies the Utils.lang locale to these resources.
     */
    public static void setResourcesLanguage(Resources res) {
        Locale locale;
        if ("br".equals(Utils.lang)) {
            locale = new Locale("pt", "BR");
        } else if ("cn".equals(Utils.lang)) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if ("jp".equals(Utils.lang)) {
            locale = Locale.JAPANESE;
        } else {
            locale = new Locale(Utils.lang);
        }
        Configuration conf = res.getConfiguration();
        conf.setLocale(locale);
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    /**
     * The explicitly chosen language, or null when the language follows the system's.
     */
    public static String getSavedLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(language_key, null);
    }

    /**
     * Keeps the chosen language (null: follow the system's) and applies it at once.
     */
    public static void savePreferedLanguage(Context context, String langCode) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (langCode == null) {
            editor.remove(language_key);
        } else {
            editor.putString(language_key, langCode);
        }
        editor.commit();
        Utils.lang = getCurentLanguage(context);
        setResourcesLanguage(context.getResources());
        setResourcesLanguage(context.getApplicationContext().getResources());
    }

    /**
     * True when downloads go to the SD card, false for the internal memory (the default).
     */
    public static boolean getSaveToStatus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(saveToSdCard_key, false);
    }

    public static void setSaveTo(boolean onSdCard, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(saveToSdCard_key, onSdCard).commit();
    }

    public static boolean isSdCardPresent() {
        return Utils.getExternalFilesDir_SdCard() != null;
    }
}
