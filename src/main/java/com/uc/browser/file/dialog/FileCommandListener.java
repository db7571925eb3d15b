/*
 * Callbacks for numbered commands with an extra value, for operations on one item, and for
 * refreshes.
 */
package com.uc.browser.file.dialog;

import com.uc.browser.filemanager.model.FileItem;

public interface FileCommandListener {
    public void onCommand(int cmd, Object extra);
    
    public void onItemOperation(FileItem item);
    
    public void onRefresh();

}
