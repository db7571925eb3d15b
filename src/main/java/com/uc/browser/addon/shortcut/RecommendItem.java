package com.uc.browser.addon.shortcut;

/** A recommended add-on offered in the shortcut panel until it is installed or dismissed. */
public final class RecommendItem extends ShortcutItem {
    public String url;
    public String page;
    public String description;

    public RecommendItem() {
        type = 1;
    }
}
