/*
 * A Runnable that FileManagerPanel.onShow posts to its handler; when run, it returns the panel's
 * toolbar to MODE_ICON.
 */
package com.uc.browser.filemanager.view;

final class ResetPanelTask implements Runnable {
  final FileManagerPanel view;
  
  ResetPanelTask(FileManagerPanel view) {
    this.view = view;
  }

  @Override
  public final void run() {
    view.setMode(FileManagerPanel.MODE_ICON);
  }
}
