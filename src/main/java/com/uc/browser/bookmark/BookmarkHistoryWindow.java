/*
 * Two-tab window holding the bookmark and history pages. It maps toolbar clicks by item id to the
 * BookmarkToolbarListener, and the controller uses tabContainer and the lock methods to overlay a
 * custom view.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.view.ViewGroup;

import com.MelvaLor.model.StatsModel;
import com.uc.util.system.SystemUtil;

public final class BookmarkHistoryWindow extends com.uc.framework.BaseTabWindow {
  private BookmarkToolbarListener toolbarListener;
  /** The tab widget's header; a custom view (the edit list) is shown in place of the pages below it. */
  final ViewGroup tabContainer;

  public BookmarkHistoryWindow(Context context, BookmarkToolbarListener listener) {
    super(context, listener);
    this.toolbarListener = listener;
    this.tabContainer = tabWidget.container;
    setTitle(com.uc.framework.theme.ThemeManager.getInstance().getResources().getString(2360));
  }

  /** While a custom view is shown the tabs can't be switched. */
  final void enterCustomViewMode() {
    tabWidget.tabBar.lock();
  }

  final void exitCustomViewMode() {
    tabWidget.tabBar.locked = false;
  }

  /**
   * On state 1 it ends the "f19" trace that the controller records after pushing the window.
   */
  @Override
  public final void onWindowStateChanged(byte windowState) {
    if (windowState == 1) {
      if (SystemUtil.isTraceEnabled()) {
        com.uc.util.perf.ViewTracer.recordStop("f19");
      }
    }
    super.onWindowStateChanged(windowState);
  }

  /**
   * The add and edit items also log a stats key; unlisted ids are ignored.
   */
  @Override
  public final void onItemClick(com.uc.widget.toolbar.ToolbarItem item) {
    switch (item.itemId) {
    case 30015:
      toolbarListener.onAddItem();
      StatsModel.addCustomStats("bmk_tb_01");
      break;
    case 30049:
      toolbarListener.toggleEditMode();
      break;
    case 30051:
      toolbarListener.onExitSelection();
      break;
    case 30050:
      toolbarListener.onEditItem();
      StatsModel.addCustomStats("bmk_edi_01");
      break;
    default:
      break;
    }
  }
}
