/*
 * Click handler for a ClassificationItemView. It reads the view's itemInfo and clickListener only
 * when a click happens, so after a bind the callback receives the most recent item.
 */
package com.uc.browser.filemanager.view;

import android.view.View;

import com.uc.browser.filemanager.model.FileItem;

final class ClassificationClickListener implements View.OnClickListener {
  final ClassificationItemView view;

  ClassificationClickListener(ClassificationItemView view) {
    this.view = view;
  }
  
  @Override
  public final void onClick(View v) {
    FileItem data = view.itemInfo;
    ClassificationItemListener clickListener = view.clickListener;
    clickListener.onItemClicked(data);
  }
}
