package net.p4p.api.realm.models;

import java.util.HashMap;
import java.util.Map;

/**
 * A text in several languages, English by default.
 */
public class TextMultiLang {
    private final Map<String, String> texts = new HashMap<String, String>();

    public String getLocalizedString(String lang) {
        String text = texts.get(lang);
        return text != null ? text : texts.get("en");
    }
}
