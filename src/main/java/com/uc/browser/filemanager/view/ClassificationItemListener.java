/*
 * Callback that receives the FileItem of a clicked classification tile.
 */
package com.uc.browser.filemanager.view;

import com.uc.browser.filemanager.model.FileItem;

public interface ClassificationItemListener {
  public void onItemClicked(FileItem item);
}
