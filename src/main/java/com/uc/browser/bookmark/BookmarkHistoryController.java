/*
 * Runs the combined bookmark and history window. On first open it builds the tabbed window with
 * the bookmark view as tab 0 and the history view as tab 1, then reacts to dispatcher messages and
 * window lifecycle states. Message 1117 places a caller-supplied view over the tabs and locks
 * them, and 1118 removes it again; hasCustomView and contentContainer record which of the two is
 * in effect. Toolbar callbacks are forwarded to the bookmark page's editor. State 13 drops the
 * window and resets the bookmark page, so the next open message rebuilds everything.
 */
package com.uc.browser.bookmark;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.model.HistoryModel;
import com.uc.browser.history.HistoryItemData;
import com.uc.framework.MessageDispatcher;
import com.uc.util.system.SystemUtil;

import java.util.List;

public final class BookmarkHistoryController extends com.uc.framework.PageContainerDelegate implements BookmarkToolbarListener {
  /**
   * Unique ids taken from ViewHelper2 when the class is loaded.
   */
  public static final int sharedIdA = com.uc.util.hosts.ViewHelper2.nextId();
  public static final int sharedIdB = com.uc.util.hosts.ViewHelper2.nextId();

  private BookmarkHistoryWindow window;
  private BookmarkWindow controller;
  private com.uc.browser.history.HistoryWindow historyProvider;
  private ViewGroup contentContainer;
  // true while a custom view replaces the tab content
  private boolean hasCustomView = false;

  /**
   * Looks up the bookmark page (68) and the history page (71) once; both are reused by every
   * window built later.
   */
  public BookmarkHistoryController(com.uc.framework.PanelItemProvider itemProvider) {
    super(itemProvider);
    this.controller = (BookmarkWindow)getPage(68);
    this.historyProvider = (com.uc.browser.history.HistoryWindow)getPage(71);
  }

  /**
   * Does nothing unless a custom view is showing, that is, unless message 1117 set
   * contentContainer. Otherwise it clears both markers, points the bookmark panel at folderId when
   * its list exists, and unlocks the tabs.
   */
  private void removeCustomView(int folderId) {
    if (contentContainer != null) {
      if (window != null) {
        window.focusFirstTab();
        contentContainer = null;
        hasCustomView = false;
        BookmarkWindow windowController = controller;
        if (windowController.bookmarkView != null) {
          BookmarkPanel bookmarkView = windowController.bookmarkView;
          if (bookmarkView.bookmarkList != null) {
            bookmarkView.currentDirId = folderId;
          }
        }
        window.reselectCurrentTab();
        window.exitCustomViewMode();
      }
    }
  }

  @Override
  public final void handleMessage(Message m) {
    switch (m.what) {
    case 1569:
    case 1036:
      com.uc.util.perf.PerfMonitor.stop("c2");
      // The window is built only when none exists; state 13 nulls it, so the next 1036 or 1569
      // builds a fresh one. The order of the addTab calls puts the bookmark view at index 0 and
      // the history view at index 1.
      if (window == null) {
        this.window = new BookmarkHistoryWindow(mContext, this);
        window.setTag("BookmarkHistoryWindow");
        this.window.addTab(controller.getView());
        this.window.addTab(historyProvider.getHistoryView());
        BookmarkWindow windowController = controller;
        com.uc.browser.account.AccountController.getInstance();
        if (com.uc.browser.account.AccountController.getCurrentAccount() != null) {
          windowController.handleSyncEvent(7, -1);
        }
      }
      if (window != null) {
        window.onThemeChanged();
      }
      if (window != null) {
        mWindowMgr.pushWindow(window, true);
        // An arg1 of 1 opens the history tab; any other value opens the bookmark tab.
        if (m.arg1 == 1) {
          window.selectTab(1);
        } else {
          window.selectTab(0);
        }
        if (SystemUtil.isTraceEnabled()) {
          com.uc.util.perf.ViewTracer.recordView(window, "f19");
        }
      }
      // 1569 only triggers sync event 9. 1036 instead preconnects to the most recently visited
      // history URL and reports state change 3.
      if (m.what == 1569) {
        controller.handleSyncEvent(9, -1);
      } else {
        List list =
                HistoryModel.getInstance().getMostRecentVistedHistoryDataList();
        if (list != null && list.size() > 0) {
          HistoryItemData historyItemData =
              (HistoryItemData) list.get(0);
          if (historyItemData != null) {
            com.MelvaLor.device.util.WebViewUtil.addPreConnection(historyItemData.getUrl(), 501);
          }
        }
        CoreFactory.getStateChangeDispatcher().onStateChanged(3, null);
      }
      com.uc.util.perf.PerfMonitor.recordValue("c2");
      break;
    case 1118:
      int i = m.arg1;
      removeCustomView(i);
      break;
    // Posted from window state 1 with zero delay, so history loads in a later dispatch rather than
    // inside the state callback.
    case 1051:
      com.uc.util.perf.PerfMonitor.stop("c21");
      historyProvider.loadHistory();
      com.uc.util.perf.PerfMonitor.recordValue("c21");
      break;
    default:
      break;
    }
  }

  @Override
  public final Object handleMessageSync(Message m) {
    Object result = null;
    switch (m.what) {
    // Needs a View in obj and an existing window. The bookmark editor's toolbar items replace
    // those of the secondary toolbar, and the tab bar stays locked until message 1118.
    case 1117:
      if (m.obj instanceof View) {
        View view = (View) m.obj;
        if (view != null) {
          if (window != null) {
            contentContainer = window.tabContainer;
            hasCustomView = true;
            window.addToolbarView(view);
            com.uc.framework.BaseTabWindow tabWindow = window;
            com.uc.widget.toolbar.ToolbarItems items = controller.pageController.getToolBar();
            tabWindow.getToolbar2().setItems(items);
            tabWindow.getToolbar2().setListener(tabWindow);
            window.enterCustomViewMode();
          }
        }
      }
      break;
    case 1119:

      break;
    default:
      break;
    }
    return result;
  }

  @Override
  public final void onWindowStateChange(byte windowState) {
    super.onWindowStateChange(windowState);
    switch (windowState) {
    case 1:
      MessageDispatcher.sendEmptyMessageDelayed(1051, 0L);
      controller.handleSyncEvent(4, -1);
      break;

    case 4:
      MessageDispatcher.sendEmptyMessageDelayed(1362, 0L);
      break;
    case 5:
      MessageDispatcher.sendEmptyMessageDelayed(1362 , 0L);
      break;

    // For a cloud node the bookmark toolbar and sync controls are hidden. In both states,
    // lastLoadId is stamped with the current time before bookmarks reload, and tab 0 is selected
    // silently if another tab is showing.
    case 0:
    case 2:
      BookmarkWindow windowController = controller;
      if (windowController.bookmarkView != null) {
        if (windowController.isCloudNode()) {
          windowController.bookmarkView.setToolbarVisible(false);
          windowController.bookmarkView.setSyncVisible(false);
        }
        BookmarkPanel.doNothing();
      }
      windowController.lastLoadId = System.currentTimeMillis();
      windowController.loadBookmarks();
      if (window != null) {
        if (window.getCurrentIndex() != 0) {
          window.selectTabSilently(0);
        }
      }
      break;

    // Drops the window, resets the bookmark page to its root state (dirId 0, nodeProperty 1, empty
    // path stack) and detaches the history view.
    case 13:
      window = null;
      if (controller.bookmarkView != null) {
        controller.bookmarkView.bookmarkModel.pathStack.clear();
      }
      controller.bookmarkView = null;
      controller.dirId = 0L;
      controller.nodeProperty = 1;
      historyProvider.historyView = null;
      break;
    default:
      break;
    }
  }

  @Override
  public final void onWindowExitEvent(boolean byBackKey) {
    super.onWindowExitEvent(byBackKey);
    if (controller != null) {
      controller.handleSyncEvent(9, -1);
    }
  }

  /**
   * Returns true when the back key is consumed. With a custom view shown, it posts 1570 and clears
   * the editor's selection. On the bookmark tab, it consumes the key when the model can go back a
   * folder level. In every other case it returns false.
   */
  @Override
  protected final boolean onWindowBackKeyEvent() {
    boolean ret = true;
    if (hasCustomView) {
      MessageDispatcher.sendEmptyMessageDelayed(1570, 0L);
      controller.pageController.removeSelection();
    } else {
      if (window != null && window.getCurrentIndex() == 0) {
        BookmarkWindow windowController = controller;
        if (windowController.bookmarkView != null ? windowController.bookmarkView.bookmarkModel.goBack() : false) {
          return ret;
        }
      }
      ret = false;
    }
    return ret;
  }

  @Override
  public final void onAddItem() {
    controller.pageController.onNewItem();
  }

  @Override
  public final void onExitSelection() {
    controller.pageController.removeSelection();
  }

  /**
   * The edit toolbar item maps to the editor's delete action.
   */
  @Override
  public final void onEditItem() {
    controller.pageController.onDelete();
  }

  /**
   * Flips the editor's select-all flag and passes on the new value, so each press alternates
   * between selecting and clearing all items.
   */
  @Override
  public final void toggleEditMode() {
    BookmarkEditor controller = this.controller.pageController;
    controller.mAllSelected = !controller.mAllSelected;
    controller.onSelectAllChanged(controller.mAllSelected);
  }

}
