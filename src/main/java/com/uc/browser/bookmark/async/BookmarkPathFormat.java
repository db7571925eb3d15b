package com.uc.browser.bookmark.async;

/**
 * How a folder path is stored (separator between folder titles) and how it is shown.
 */
public final class BookmarkPathFormat {
    /** Stored separator; used as a regular expression by replaceAll. */
    public static final String SEPARATOR = PathConstants.pathSeparator;
    /** Shown between folder titles; used as a replacement pattern. */
    public static final String DISPLAY_SEPARATOR = " > ";

    private BookmarkPathFormat() {
    }
}
