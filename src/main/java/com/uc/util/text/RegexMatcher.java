package com.uc.util.text;

import java.util.ArrayList;
import java.util.regex.Pattern;

/** A list of regular expressions (their texts and compiled forms, one each); a text matches when one finds in it. */
public final class RegexMatcher {
    public final ArrayList<String> patterns = new ArrayList<String>();
    public final ArrayList<Pattern> compiledPatterns = new ArrayList<Pattern>();

    public boolean matches(String text) {
        if (text == null) {
            return false;
        }
        for (Pattern p : compiledPatterns) {
            if (p.matcher(text).find()) {
                return true;
            }
        }
        return false;
    }
}
