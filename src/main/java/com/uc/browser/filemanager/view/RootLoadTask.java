/*
 * Gathers the root category entries from the data provider, appends the provider's default
 * entries, and posts the combined list back through the owner's handler as a ResultPostTask.
 */
package com.uc.browser.filemanager.view;

import com.uc.browser.filecache.FileDataProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class RootLoadTask implements Runnable {
    final FileClassificationView owner;
    final FileDataProvider loader;
    final Runnable callback;

    RootLoadTask(FileClassificationView owner, FileDataProvider fname, Runnable callback) {
        this.owner = owner;
        this.loader = fname;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Iterator files = loader.openIterator("root", 0, 101);
        // The entries go into a new list, so the owner's current items stay untouched until
        // ResultPostTask swaps the list in.
        final List temp = new ArrayList();
        while (files.hasNext()) {
            temp.add(files.next());
        }

        List mine = loader.createDefaultEntries();
        // Default entries go after the listed ones; an empty result adds nothing.
        if (mine.size() > 0) {
            temp.addAll(mine);
        }

        owner.handler.post(new ResultPostTask(this, temp));
    }
}
