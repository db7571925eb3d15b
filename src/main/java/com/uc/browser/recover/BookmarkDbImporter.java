/*
 * Imports a bookmark database by queueing its path with BookmarkManager, together with an
 * ImportCallback bound to this importer.
 */
package com.uc.browser.recover;

import com.uc.browser.bookmark.async.BookmarkManager;

public final class BookmarkDbImporter implements DataImporter {
    @Override
    public final void importData(String path) {
        BookmarkManager.getInstance().queueImport(path, new ImportCallback(this));
    }
}
