/*
 * Told of each visible plain file that deleteRecursive removes, after the file is gone.
 */
package com.uc.browser.filecache;

import java.io.File;

public interface FileDeleteCallback {
    public abstract void onFileDeleted(File file);
}
