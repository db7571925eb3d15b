/*
 * Rename and asynchronous directory-listing operations offered by the file cache manager.
 */
package com.uc.browser.filecache;

import com.uc.browser.filebrowser.NameFilter;

public interface FileOperations {
    int renameFile(String fromPath, String toPath);
    
    public abstract void loadFilesAsync(String path, NameFilter filter);
}
