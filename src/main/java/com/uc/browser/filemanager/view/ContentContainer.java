/*
 * Sits between the current file view and an outer selection listener. The container installs
 * itself as the child's listener and forwards each selection change to the callback set through
 * setSelectionListener. Item queries and messages go straight to the child. When no child has been
 * set, getItems returns null and sendMessage does nothing.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.uc.browser.file.dialog.SelectionChangeListener;
import com.uc.browser.file.dialog.SelectionController;
import com.uc.util.assistant.UCAssert;

import java.util.List;

/**
 * Holds a single {@link BaseFileView} and forwards selection changes and messages.
 */
public final class ContentContainer extends RelativeLayout implements SelectionController, SelectionChangeListener {

  BaseFileView contentView;
  SelectionChangeListener callback;

  public ContentContainer(Context context) {
    super(context);
  }
  
  /**
   * Asserts that content was set; unlike getItems, it has no null fallback.
   */
  public final int getItemCount() {
    UCAssert.mustOk(contentView != null);
    return contentView.getItems().size();
  }
  
  /**
   * Replaces the current child with the given view, detaching the old children's selection listeners.
   */
  public final void setContent(BaseFileView item, LayoutParams params) {
    // Setting the same view again does nothing, so its listener and layout params stay as they
    // are.
    if (contentView == item) {
      return;
    }

    BaseFileView h;
    final int count = getChildCount();
    for (int i = 0; i < count; i++) {
      final View v = getChildAt(i);
      if (v instanceof BaseFileView) {
        h = (BaseFileView) v;
        // Clearing the old view's listener stops it from reporting selection changes through this
        // container after it is removed.
        h.listener = null;
      }
    }

    if (getChildCount() > 0) {
      removeAllViews();
    }

    UCAssert.mustOk(item != null);
    contentView = item;
    contentView.listener = this;
    this.addView(item, params);
  }
  
  @Override
  public final List getItems() {
    return contentView != null ? contentView.getItems() : null;
  }
  
  @Override
  public final void sendMessage(Message msg) {
    if (contentView != null) {
      contentView.sendMessage(msg);
    }
  }

  /* SelectionChangeListener */
  @Override
  public final void onSelectionChanged() {
    if (callback != null) {
      callback.onSelectionChanged();
    }
  }

  /* SelectionController */
  @Override
  public final void setSelectionListener(SelectionChangeListener listener) {
    callback = listener;
  }
}
