/*
 * The bookmark callback handed to BookmarkManager; it only keeps the importer that created it.
 */
package com.uc.browser.recover;

import com.uc.browser.bookmark.async.BookmarkCallback;

final class ImportCallback extends BookmarkCallback {
    final BookmarkDbImporter importer;

    ImportCallback(BookmarkDbImporter bookmarkDbImporter) {
        this.importer = bookmarkDbImporter;
    }
}
