package com.uc.browser.preset;

import java.util.List;

/**
 * A preset bookmark, or a preset folder with its children, as the bookmark manager inserts it
 * into the database.
 */
public final class BookmarkTemplate {
    public boolean folder;
    public String label;
    public String url;
    /** The folder's entries (BookmarkTemplate); null for a bookmark. */
    public List children;
}
