/*
 * CacheCleaner whose shouldContinue always returns true and whose shouldDelete defers to the
 * owner's isStaleCacheDir for each directory.
 */
package com.uc.browser.mediacache;

import java.io.File;

final class FileFilterAdapter extends CacheCleaner {
    
    final VideoCacheManager owner;
    
    FileFilterAdapter(VideoCacheManager owner) {
        this.owner = owner;
    }

    @Override
    public final boolean shouldContinue() {
        return true;
    }

    @Override
    public final boolean shouldDelete(File fileDir) {
        return owner.isStaleCacheDir(fileDir);
    }
}
