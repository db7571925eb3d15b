package com.uc.framework.resources;

import com.uc.framework.theme.Theme;

import java.util.Locale;

/**
 * The language the browser takes when none is chosen: the system's, among the ones the app ships
 * (en-us, ru, vi, id, pt-br, es-la, zh-tw, ar-sa), else English.
 */
public final class DefaultLanguageProvider {
    private DefaultLanguageProvider() {
    }

    public static String getDefaultLanguage() {
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage().toLowerCase(Locale.ENGLISH);
        String country = locale.getCountry().toUpperCase(Locale.ENGLISH);
        if ("ru".equals(lang) || "vi".equals(lang)) {
            return lang;
        }
        if ("id".equals(lang) || "in".equals(lang)) {
            return "id";
        }
        if ("pt".equals(lang)) {
            return "pt-br";
        }
        if ("es".equals(lang)) {
            return "es-la";
        }
        if ("ar".equals(lang)) {
            return "ar-sa";
        }
        if ("zh".equals(lang) && ("TW".equals(country) || "HK".equals(country) || "MO".equals(country))) {
            return "zh-tw";
        }
        return "en-us";
    }

    /** True for the theme folder of the default theme. */
    public static boolean isDefault(String themeRootPath) {
        return Theme.DEFAULT_THEME_DIR.equals(themeRootPath);
    }
}
