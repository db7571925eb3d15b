package com.uc.browser.webwindow;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import com.MelvaLor.model.BookmarkModel;
import com.MelvaLor.model.FirstActionStatistics;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.mediaplayer.AbstractVideoPlayer;
import com.uc.util.system.SystemUtil;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WebWindowController extends com.uc.framework.EmptyWindowListener implements WindowEventListener, WindowActionListener, com.uc.widget.swipe.WindowSwitcherListener {
  public static final int ALERT_ID = com.uc.util.hosts.ViewHelper2.nextId();
  
  private static final int BUBBLE_PANEL_ID = com.uc.util.hosts.ViewHelper2.nextId();
  
  private static final int FULLSCREEN_TOKEN = com.uc.util.hosts.ViewHelper2.nextId();
  
  public static final int ID_ELEVEN = com.uc.util.hosts.ViewHelper2.nextId();
  
  public static final String[] saveFileExtensions = new String[] { "html", "txt", "html", "mht" };
  
  private boolean isActive;
  
  private Runnable pendingRunnable;
  
  private List windowList;
  
  private Handler handler;
  
  public com.uc.browser.addon.floatview.FloatViewManager addonHost;
  
  int exitStage = 0;
  
  private boolean isNavigationEnabled = true;
  
  private boolean isPending = false;
  
  private int pendingCount = 0;
  
  private int mBubbleState = 0;
  
  List itemList = null;
  
  private boolean started = false;
  
  Map handlersByName = new HashMap<>();
  
  private boolean isBookmarkMode = false;
  
  private boolean isForceLoad = false;
  
  int count;
  
  private final String mCancelCountKey;
  
  private boolean fullscreen;
  
  boolean dismissing;
  
  private com.uc.util.assistant.DelayedRunner delayedTask;
  
  private int backPressCount;
  
  private com.uc.util.assistant.DelayedRunner assistant;
  
  private com.uc.browser.advfilter.AdvFilterViewMap configStore;
  
  private int lastIndex;
  
  com.uc.addon.adapter.AddonResultListener addonAdapter;
  
  @Override
  public final void onBarShown() {
    FirstActionStatistics.addAction("r05");
    StatsModel.addCustomStats("home_address");
    StatsModel.addCustomStats("ym_usbox_1");
    if (canScrollBack())
      StatsModel.addCustomStats("sjother_02"); 
    reportMxyStats();
  }
  
  @Override
  public final void onBarCollapsed() {
    FirstActionStatistics.addAction("r06");
    StatsModel.addCustomStats("ym_sbox_1");
    if (canScrollBack())
      StatsModel.addCustomStats("sjother_03"); 
    reportMxyStats();
    mDispatcher.sendSyncEmpty(1294);
  }
  
  @Override
  public final void onItemChanged(int item, boolean fromUser) {
    if (item == 0) {
      setScrollable(fromUser);
    } else if (item == 1) {
      mDispatcher.sendSyncEmpty(1637);
      mDeviceMgr.hideSoftKeyboard();
      getCurrentWebWindow().titleBar.onInputFinished();
      // The guide bubble shows once; the mode flag is cleared right after.
      if (this.isBookmarkMode) {
        showGuideBubble();
        this.isBookmarkMode = false;
      } 
    } 
  }
  
  @Override
  public final void setScrollable(boolean fromUser) {
    Message message = new Message();
    message.what = 1030;
    String str = getCurrentUrl();
    // Extension, local-file and packaged-asset URLs are sent as an empty string rather than their
    // text.
    if (URLUtil.isExtURI(str) || URLUtil.isLocalFileURI(str) || URLUtil.isUrlHasPrefix(str, "file:///android_asset/"))
      str = ""; 
    WebWindow webWindow = getCurrentWebWindow();
    // arg2 is 1 only for the ext:lp:home page; arg1 is 1001 only for user-initiated changes.
    if (webWindow != null && "ext:lp:home".equals(webWindow.getCurrentUrl()))
      message.arg2 = 1; 
    message.obj = str;
    if (fromUser)
      message.arg1 = 1001; 
    com.uc.framework.MessageDispatcher.sendDelayed(message, 0L);
    StatsModel.addCustomStats("input_box");
  }
  
  /**
   * Never returns null. It is empty when there is no current web window, when the home page is
   * showing, or when the window reports a null URL.
   */
  static String getCurrentUrl() {
    String str;
    if (getCurrentWebWindow() != null && !getCurrentWebWindow().isHomePageShowing()) {
      str = getCurrentWebWindow().getCurrentUrl();
      if (str == null)
        str = ""; 
    } else {
      str = "";
    } 
    return str;
  }
  
  @Override
  public final void onItemSelected(int item, boolean fromUser) {
    if (item == 2) {
      Message message = new Message();
      message.what = 1032;
      // arg2 4098 marks a change not made by the user; user changes send 1032 with arg2 left at 0.
      if (!fromUser)
        message.arg2 = 4098; 
      com.uc.framework.MessageDispatcher.sendDelayed(message, 0L);
    } else {
      mDispatcher.sendSyncEmpty(1636);
      mDeviceMgr.hideSoftKeyboard();
      // Only item 3 finishes title-bar input. The keyboard is hidden for every item other than 2.
      if (item == 3)
        getCurrentWebWindow().titleBar.onInputFinished(); 
      if (this.isForceLoad) {
        showGuideBubble();
        this.isForceLoad = false;
      } 
    } 
  }
  
  @Override
  public final void onBarHidden() {
    WebWindow webWindow = getCurrentWebWindow();
    if (webWindow != null) {
      // A pending home action takes precedence over recording a home-page load.
      if (webWindow.isHomeActionPending) {
        handleHomeAction();
        StatsModel.addCustomStats("lr_025");
      } else if (!webWindow.isHomePageShowing()) {
        webWindow.recordHomePageLoad();
        StatsModel.addCustomStats("lr_027");
      } 
    } 
    reportMxyStats();
  }
  
  private void showBottomPanel(boolean hideToolbar) {
    mDeviceMgr.hideSoftKeyboard();
    if (mPanelManager.isPanelShowing(2))
      mPanelManager.hidePanel(2, false); 
    if (mPanelManager.isPanelShowing(5)) {
      mPanelManager.hidePanel(5, false);
      mDispatcher.sendSyncEmpty(1310);
    } 
    if (mPanelManager.isPanelShowing(12)) {
      mPanelManager.hidePanel(12, false);
      mDispatcher.sendSyncEmpty(1095);
    } 
    // The menu panel is created lazily, once. The web view's priority is lowered to LOW while it
    // is built and set back to NORMAL afterwards.
    if (!getMenuProvider().isPanelCreated()) {
      WebWindow webWindow = getCurrentWebWindow();
      if (webWindow != null && webWindow.getCurrentWebViewInfo() != null)
        webWindow.getCurrentWebViewInfo().setPriority("LOW"); 
      getMenuProvider().createPanel();
      if (webWindow != null && webWindow.getCurrentWebViewInfo() != null)
        webWindow.getCurrentWebViewInfo().setPriority("NORMAL"); 
    } 
    mPanelManager.hidePanel(6, false);
    // In full screen away from the home page, the toolbar is hidden only when the menu panel is
    // enabled and hideToolbar is set. When the panel is disabled, the toolbar is shown.
    if (getCurrentWebWindow() != null && getCurrentWebWindow().isFullScreen() && !getCurrentWebWindow().isHomePageShowing()) {
      if (getMenuProvider().isPanelEnabled()) {
        if (hideToolbar)
          getCurrentWebWindow().hideToolbar(true); 
      } else {
        getCurrentWebWindow().showToolbar(true);
      } 
    } 
    if (getMenuProvider().isPanelEnabled()) {
      getMenuProvider().setLayerVisible(true);
    } else {
      if (getCurrentWebWindow() != null) {
        getMenuProvider().updateMenuItems();
        getCurrentWebWindow().showTitleBar(200L);
      } 
      getMenuProvider().ensureLayerShown();
      StatsModel.addMenuStats("a79");
    } 
    // The flag is written only the first time it is found unset.
    if (!SettingFlags.getFlag("10BDA67177FAE0D7520AE0189CFFFC54"))
      SettingFlags.setFlag("10BDA67177FAE0D7520AE0189CFFFC54", true); 
  }
  
  @Override
  public final void updateBookmarkMenuItem() {
    boolean noBookmark = false;
    com.uc.widget.panel.menupanel.MenuPanel menuPanel = (com.uc.framework.BookmarkMenuPanel)mPanelManager.getPanel(1);
    if (menuPanel == null)
      menuPanel = (com.uc.framework.BookmarkMenuPanel)mPanelManager.createPanel(1, this); 
    String[] pageInfo = getCurrentPageInfo();
    if (pageInfo != null && pageInfo.length >= 2) {
      // The second pageInfo check always passes here; the URL checked is pageInfo[1].
      if (pageInfo != null ? BookmarkModel.checkHasSameBookmarkUrl(0, pageInfo[1]) : noBookmark) {
        // The item is looked up by its current id, and the id is swapped along with title and
        // icon. Only the form that does not match the bookmark state is found and flipped, so
        // repeated calls leave it unchanged.
        com.uc.widget.panel.menupanel.MenuItem menuItem = menuPanel.menuItems.findItemById(10039);
        if (menuItem != null) {
          menuItem.id = 10038;
          com.uc.framework.theme.ThemeManager.getInstance().getTheme();
          menuItem.setTitle(com.uc.framework.theme.ThemeResources.getString(190));
          menuItem.iconName = "menu_removebookmark";
          menuItem.refresh();
        } 
      } else {
        com.uc.widget.panel.menupanel.MenuItem menuItem = menuPanel.menuItems.findItemById(10038);
        if (menuItem != null) {
          menuItem.id = 10039;
          com.uc.framework.theme.ThemeManager.getInstance().getTheme();
          menuItem.setTitle(com.uc.framework.theme.ThemeResources.getString(189));
          menuItem.iconName = "menu_addtobookmark";
          menuItem.refresh();
        } 
      } 
      StatsModel.addMenuStats("bmode_m");
      // The panel is shown only when page info holds at least two entries; otherwise nothing is
      // shown.
      mPanelManager.showPanel(1, true);
    } 
  }
  
  @Override
  public final void onNavigationChanged(int matchCount) {
    // Zero or a negative count both show the no-match toast and close the find bar.
    if (matchCount <= 0) {
      com.uc.widget.toast.ToastManager toastManager = com.uc.widget.toast.ToastManager.getInstance();
      com.uc.framework.theme.ThemeManager.getInstance().getTheme();
      toastManager.showToast((byte)0, com.uc.framework.theme.ThemeResources.getString(944), 0);
      getCurrentWebWindow().hideFindBar();
    } else {
      getCurrentWebWindow().onFindResultsFound();
    } 
  }
  
  /**
   * Message 1090 is sent only when the mode actually changes: arg1 0 leaves night mode and arg1 1
   * enters it.
   */
  private static void applyNightMode(boolean dayMode) {
    boolean nightMode = SettingModel.getBooleanValueByKey("IsNightMode");
    if (dayMode) {
      if (nightMode)
        com.uc.framework.MessageDispatcher.sendMessage(1090, 0, 0, null); 
    } else if (!nightMode) {
      com.uc.framework.MessageDispatcher.sendMessage(1090, 1, 0, null);
    } 
  }
  
  @Override
  public final void showSystemBar() {
    mDeviceMgr.showStatusBar();
  }
  
  @Override
  public final void updateStatusBarVisibility() {
    boolean showStatusBar = SettingModel.getBooleanValueByKey("ShowStatusBarOnFullScreen");
    boolean statusBarShown = mDeviceMgr.isStatusBarShown();
    // With the setting off, the status bar is always hidden. With it on, it is shown only if not
    // already visible, so no redundant show call is made.
    if (!showStatusBar) {
      mDeviceMgr.hideStatusBar();
    } else if (!statusBarShown) {
      mDeviceMgr.showStatusBar();
    } 
  }
  
  @Override
  public final void hideSystemBar() {
    mDeviceMgr.hideStatusBar();
  }
  
  @Override
  public final void refreshFullScreenState() {
    boolean fullScreenMode = SettingModel.isFullScreenMode();
    boolean isCurrent = false;
    // Acts when the current web window is the front window, or when either window is null.
    if (getCurrentWebWindow() == null || mWindowMgr.getCurrentWindow() == null || getCurrentWebWindow() == mWindowMgr.getCurrentWindow())
      isCurrent = true; 
    if (isCurrent) {
      if (!fullScreenMode) {
        mDeviceMgr.showStatusBar();
      } else {
        updateStatusBarVisibility();
      } 
    } 
  }
  
  private void setFullScreen(boolean fullScreen, boolean save) {
    getMenuProvider().setFullScreenMode(fullScreen);
    if (fullScreen) {
      getCurrentWebWindow().setDisplayMode((byte)1);
      updateStatusBarVisibility();
    } else {
      getCurrentWebWindow().setDisplayMode((byte)0);
      mDeviceMgr.showStatusBar();
    } 
    // Without save, the mode changes for this window only and the stored FullScreen setting is
    // kept.
    if (save)
      SettingModel.setBooleanValueByKey("FullScreen", fullScreen); 
    getCurrentWebWindow().titleBar.invalidate();
    getCurrentWebWindow().getToolbar().invalidate();
  }
  
  private void scheduleAutoHide() {
    // The runner is built on first use and reused; it fires 500 ms after scheduling, and only
    // while dismissing.
    if (this.dismissing) {
      if (this.delayedTask == null)
        this.delayedTask = new com.uc.util.assistant.DelayedRunner(new MessageDispatchCallback(this)); 
      this.delayedTask.schedule(500L);
    } 
  }
  
  @Override
  public final void onWindowStateChange(byte state) {
    super.onWindowStateChange(state);
    switch (state) {
      case 0: {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null && this.mBubbleState == 1 && webWindow.wasInBackground)
          this.mBubbleState = 2; 
        break;
      }
      case 1: {
        // isActive is one-shot: it is cleared just before entering full screen, and only when the
        // front window is a WebWindow.
        if (this.isActive) {
          com.uc.framework.BaseWindow window = mWindowMgr.getCurrentWindow();
          if (window != null && window instanceof WebWindow) {
            this.isActive = false;
            ((WebWindow)window).enterFullScreen();
          } 
        } 
        refreshAdbBlock();
        WebWindow webWindow = getCurrentWebWindow();
        // The pending callback is cleared after it runs, so it fires at most once per state
        // change.
        if (webWindow.pendingCallback != null) {
          webWindow.pendingCallback.onCallback(0, 0);
          webWindow.pendingCallback = null;
        } 
        getCurrentWebWindow().setInBackground(false);
        getCurrentWebWindow().invalidate();
        scheduleAutoHide();
        countUsageStat();
        break;
      }
      case 2: {
        getCurrentWebWindow().refreshLayout(true);
        refreshAdbBlock();
        scheduleAutoHide();
        countUsageStat();
        break;
      }
      case 3:
      case 5: {
        dismissPanels(false);
        // The pending auto-hide is cancelled only when it exists and dismissing is set.
        if (this.delayedTask != null && this.dismissing)
          this.delayedTask.cancel(); 
        if (mMultiWindowMgr.isShowing()) {
          MultiWindowController multiWindowController = mMultiWindowMgr;
          // The multi-window view stays up only while it is in state 1 and animating; in every
          // other case it is dismissed.
          if (!(multiWindowController.windowView != null && multiWindowController.windowView.getState() == 1 && multiWindowController.windowView.isAnimating()))
            mMultiWindowMgr.dismiss(); 
        } 
        break;
      }
      case 8: {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null) {
          webWindow.updateZoomWidget();
          Object available = getCurrentWebWindow().getExtra("extracted_novel_available", 0);
          if (available instanceof Boolean && true == ((Boolean)available).booleanValue()) {
            Object background = webWindow.getExtra("extracted_novel_background", 0);
            if (background instanceof Boolean && true == ((Boolean)background).booleanValue()) {
              Bundle bundle = new Bundle();
              bundle.putBoolean("extracted_webview_switch_in", true);
              // The background flag is reset before the switch-in message is sent, so the message
              // goes out once per return from the background.
              webWindow.setExtra("extracted_novel_background", Boolean.valueOf(false));
              Message message = Message.obtain();
              message.setData(bundle);
              message.what = 1534;
              com.uc.framework.MessageDispatcher.sendDelayed(message, 0L);
            } 
            updateExtractedNovelState(false);
          } 
        } 
        refreshAdbBlock();
        // Runs for every state 8 change, after the null check above. A null current web window
        // would fail here.
        if (getCurrentWebWindow().shellBackPressed)
          getCurrentWebWindow().postDelayed(new DispatchRunnable(this), 50L); 
        break;
      }
      case 14: {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null) {
          if (!SystemUtil.isInlineVideoSupported()) {
            if (webWindow.isVideoFullScreen) {
              com.uc.util.device.DeviceInfo2.markUserActive();
              webWindow.exitVideoFullScreen();
            } 
          } else if (webWindow.isBannerViewShowing) {
            webWindow.exitBannerView();
          } 
        } 
        break;
      }
      default:
        break;
    } 
    // Listeners are told about every state, including ones the switch ignores, and always after
    // the state's own handling.
    if (this.itemList != null) {
      getCurrentWebWindow();
      for (ValueListener listener : (List<ValueListener>)this.itemList)
        listener.onTypeChanged(state); 
    } 
  }
  
  private static boolean dismissPanels(boolean animated) {
    mDispatcher.sendSyncEmpty(1310);
    mDispatcher.sendSyncEmpty(1095);
    return mPanelManager.hideAllPanels(animated);
  }
  
  private static void showDelayedBar() {
    WebWindow webWindow = getCurrentWebWindow();
    // The title bar is shown for 200 ms of animation, then hidden after 3.2 s. Home page, full
    // screen and pinned bars are left alone.
    if (webWindow != null && !webWindow.isHomePageShowing() && !webWindow.isFullScreen() && !webWindow.isTitleBarPinned()) {
      webWindow.showTitleBar(200L);
      webWindow.scheduleHideTitleBar(true, 3200L);
    } 
  }
  
  @Override
  public final void onViewLaidOut(View view, int oldOffset, int newOffset) {
    if (oldOffset != newOffset) {
      WebWindow webWindow = getCurrentWebWindow();
      if (webWindow != null) {
        PageWindow pageWindow = webWindow.pageWindow;
        if (pageWindow != null) {
          View contentView = pageWindow.getContentView();
          if (contentView != null && contentView == view) {
            com.uc.widget.titlebar.BaseTitleBar baseTitleBar = webWindow.titleBar;
            if (baseTitleBar != null) {
              // Clamp the scroll offset to the title bar's travel, from minus its height up to 0.
              // With a 120 px bar, a newOffset of -200 becomes -120 and a newOffset of 30 becomes
              // 0.
              int offset = Math.min(Math.max(newOffset, -baseTitleBar.getBarHeight()), 0);
              // Panels close on every layout change when hidePanelsOnScroll is set. Otherwise they
              // close only once the bar has moved at least lastIndex pixels from the old offset.
              // With oldOffset 0, offset -40 and lastIndex 30, they close.
              if (com.uc.util.hosts.ViewHelper2.hidePanelsOnScroll || Math.abs(oldOffset - offset) >= this.lastIndex) {
                if (mPanelManager.isPanelShowing(5)) {
                  mPanelManager.hidePanel(5, true);
                  mDispatcher.sendSyncEmpty(1310);
                } 
                if (mPanelManager.isPanelShowing(12)) {
                  mPanelManager.hidePanel(12, true);
                  // Hiding panels 5 and 12 is paired with a matching sync message, as in
                  // dismissPanels.
                  mDispatcher.sendSyncEmpty(1095);
                } 
                if (mPanelManager.isPanelShowing(6))
                  mPanelManager.hidePanel(6, true); 
                if (mPanelManager.isPanelShowing(10))
                  mPanelManager.hidePanel(10, true); 
                if (com.uc.util.hosts.ViewHelper2.hidePanelsOnScroll) {
                  if (mPanelManager.isPanelShowing(2))
                    mPanelManager.hidePanel(2, true); 
                  if (getMenuProvider().isPanelEnabled())
                    getMenuProvider().setLayerVisible(true); 
                } 
              } 
              if (webWindow.gestureHelper != null)
                webWindow.gestureHelper.eventCenter.notifyEvent("WebHorizonScroller", Integer.valueOf(offset)); 
              // While the finger is on the title bar, the bar position is not driven by the
              // scroll.
              if (!webWindow.touchAtTitleBar)
                if (webWindow.titleBar.isLocked()) {
                  // A locked bar keeps its top; the offset is only recorded for later.
                  webWindow.titleBarLocked = true;
                  webWindow.titleBarOffset = offset;
                } else {
                  webWindow.titleBarLocked = false;
                  int top = webWindow.titleBar.getTop();
                  // Only move the bar when it is not already past the new offset in the scroll direction.
                  if ((offset <= oldOffset || top <= offset) && (offset >= oldOffset || top >= offset)) {
                    webWindow.isTitleBarHiding = false;
                    webWindow.titleBar.setBarTop(offset);
                    if (webWindow.expandableBanner != null)
                      webWindow.expandableBanner.setTopOffset(webWindow.titleBar.getBarHeight() + offset); 
                    webWindow.isTitleBarShowing = false;
                  } 
                }  
              if (webWindow.needsRelayout())
                webWindow.refreshLayout(true); 
              // A running bar animation heading to a different top than the offset just applied
              // would undo it, so it is cancelled.
              if (baseTitleBar.animating && baseTitleBar.animationTargetTop != offset)
                baseTitleBar.cancelAnimation(); 
            } 
          } 
        } 
      } 
    } 
  }
  
  /**
   * uploadType is narrowed to a byte, so values above 127 wrap. The task goes out as message obj,
   * and the method always returns true.
   */
  public static boolean sendUploadMessage(Cancellable task, int uploadType, boolean extra) {
    Message message = new Message();
    Bundle bundle = new Bundle();
    message.what = 1072;
    message.obj = task;
    bundle.putByte("upload_type", (byte)uploadType);
    bundle.putByte("upload_exta_type", (byte)(extra ? 1 : 0));
    message.setData(bundle);
    com.uc.framework.MessageDispatcher.sendDelayed(message, 0L);
    return true;
  }
  
  public static void openDialog(EventListener listener, int type) {
    (new com.uc.browser.dialog.ColorPickerView(mContext, listener, type)).show();
  }
  
  @Override
  public final boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
    // Starts as handled. It becomes false only when a current web window exists and nothing below
    // consumes the key. With no web window, every key is reported as handled.
    boolean handled = true;
    if (mMultiWindowMgr.isShowing()) {
      com.uc.util.device.DeviceInfo2.markUserActive();
      if (event.getAction() == 1 && keyCode == 4)
        mMultiWindowMgr.handleBackKey(); 
    } else {
      WebWindow webWindow = getCurrentWebWindow();
      if (webWindow != null) {
        if (webWindow.isVideoFullScreen) {
          if (event.getAction() == 1) {
            com.uc.util.device.DeviceInfo2.markUserActive();
            switch (keyCode) {
              case 4:
                if (!dispatchKeyToPlayer(4))
                  webWindow.exitVideoFullScreen(); 
                return handled;
              case 82:
                if (dispatchKeyToPlayer(82))
                  return handled; 
                break;
              default:
                break;
            } 
          } else if (keyCode == 25 || keyCode == 24) {
            AbstractVideoPlayer abstractVideoPlayer = findActivePlayer();
            if (abstractVideoPlayer != null)
              abstractVideoPlayer.handleKey(keyCode); 
            return handled;
          } 
        } else if (webWindow.isBannerViewShowing) {
          // In banner view, a volume key is consumed only when a playing player takes it; without
          // one the event is left to the system.
          if (keyCode == 25 || keyCode == 24) {
            AbstractVideoPlayer abstractVideoPlayer = findActivePlayer();
            if (abstractVideoPlayer != null) {
              abstractVideoPlayer.handleKey(keyCode);
              return handled;
            } 
            return false;
          } 
          if (event.getAction() == 1) {
            com.uc.util.device.DeviceInfo2.markUserActive();
            switch (keyCode) {
              case 4:
                webWindow.exitBannerView();
                return handled;
              default:
                break;
            } 
          } 
        } else if (event.getAction() == 0) {
          switch (keyCode) {
            case 4:
              this.backPressCount++;
              break;
            case 24:
            case 25:
              // Volume-key scrolling needs this web window to be the front window, the controller
              // to be started, and the VolumeKeyScrollMode setting on. Repeated key-downs while a
              // scroll is pending do not restart it.
              if (webWindow == getCurrentWindow() && this.started && SettingModel.getBooleanValueByKey("VolumeKeyScrollMode")) {
                StatsModel.addCustomStats("wei_7");
                if (!this.isPending)
                  startVolumeScroll((keyCode == 24)); 
                return handled;
              } 
              break;
            default:
              break;
          } 
        } else if (event.getAction() == 1) {
          switch (keyCode) {
            case 4:
              // A key-up is handled here only when exactly one back key-down was counted since the
              // last reset, or when the device does not count back presses. A consumed press
              // returns before backPressCount is reset.
              if (this.backPressCount == 1 || !com.uc.util.device.DeviceInfo2.isBackKeyCounted()) {
                com.uc.util.device.DeviceInfo2.markUserActive();
                WebWindow current = getCurrentWebWindow();
                boolean consumed;
                if (current != null) {
                  if (!com.uc.util.hosts.ViewHelper2.isBrowserReady) {
                    consumed = true;
                  } else if (current.isFindBarShowing) {
                    current.hideFindBar();
                    consumed = true;
                  } else if (current.isInReadingMode()) {
                    current.exitReadingMode();
                    StatsModel.addCustomStats("kn_3");
                    consumed = true;
                  } else if (!current.isHomePageShowing() && current.canGoBack()) {
                    current.goBack();
                    this.exitStage = 0;
                    consumed = true;
                  } else if (mMultiWindowMgr.isShowing()) {
                    mMultiWindowMgr.handleBackKey();
                    consumed = true;
                  } else {
                    consumed = false;
                  } 
                } else {
                  consumed = false;
                } 
                if (consumed)
                  return handled; 
              } 
              // Reached when the back press was not consumed above, or when the press count did
              // not qualify. The counter goes back to 0 and the key falls through as unhandled.
              this.backPressCount = 0;
              StatsModel.addCustomStats("bl_80");
              break;
            case 24:
            case 25:
              if (webWindow == getCurrentWindow() && SettingModel.getBooleanValueByKey("VolumeKeyScrollMode")) {
                this.isPending = false;
                return handled;
              } 
              break;
            case 82:
              com.uc.util.device.DeviceInfo2.markUserActive();
              if (!webWindow.isFindBarShowing && this.isNavigationEnabled)
                if (webWindow.isSpecialPage) {
                  webWindow.showPageMenu(true);
                } else {
                  showBottomPanel(true);
                }  
              StatsModel.addCustomStats("bl_81");
              return handled;
            case 84:
              com.uc.util.device.DeviceInfo2.markUserActive();
              if (!getCurrentWebWindow().isSpecialPage) {
                // A null result counts the same as false. In that case the address bar input opens
                // and the switch breaks, so the key is reported as unhandled. A true result
                // returns handled without opening input.
                Boolean result = (Boolean)mDispatcher.sendSyncEmpty(1400);
                if (result != null ? !result.booleanValue() : true) {
                  Message message = new Message();
                  message.what = 1032;
                  message.arg1 = 4097;
                  com.uc.framework.MessageDispatcher.sendDelayed(message, 0L);
                  webWindow.titleBar.getAddressBar().setInputState(2, false);
                  break;
                } 
              } 
              return handled;
            default:
              break;
          } 
        } 
        handled = false;
      } 
    } 
    return handled;
  }
  
  /**
   * Players are held weakly. Collected or idle entries are skipped, and the first playing one
   * wins; null when none is playing.
   */
  final AbstractVideoPlayer findActivePlayer() {
    AbstractVideoPlayer abstractVideoPlayer;
    for (WeakReference weakReference : (List<WeakReference>)getWindowList()) {
      abstractVideoPlayer = (AbstractVideoPlayer)weakReference.get();
      if (abstractVideoPlayer != null && abstractVideoPlayer.isPlaying())
        return abstractVideoPlayer; 
    } 
    abstractVideoPlayer = null;
    return abstractVideoPlayer;
  }
  
  private boolean dispatchKeyToPlayer(int keyCode) {
    AbstractVideoPlayer abstractVideoPlayer = findActivePlayer();
    if (abstractVideoPlayer == null)
      return false; 
    return abstractVideoPlayer.handleKey(keyCode);
  }
  
  @Override
  public final void onMultiWindowChanged() {
    int index = mWindowMgr.getCurrentIndex();
    mMultiWindowMgr.onActiveWindowChanged(index);
    animateBadge(getCurrentWebWindow(), getCurrentWebWindow(), false);
  }
  
  private void startVolumeScroll(boolean up) {
    this.isPending = true;
    this.pendingCount = 0;
    continueVolumeScroll(up);
  }
  
  /**
   * The first step waits 300 ms and later steps wait 120 ms. pendingCount starts at 0, so the step
   * taken with a count of 11 is the 12th; it is flagged as last and clears isPending. Once
   * isPending is false, whether from that step or from key-up, any later call does nothing.
   */
  private void continueVolumeScroll(boolean up) {
    if (this.isPending) {
      boolean last;
      int delay;
      if (this.pendingCount > 0) {
        delay = 120;
      } else {
        delay = 300;
      } 
      if (this.pendingCount > 10) {
        last = true;
        this.isPending = false;
      } else {
        last = false;
      } 
      if (up) {
        getCurrentWebWindow().pageUp(last);
      } else {
        getCurrentWebWindow().pageDown(last);
      } 
      getCurrentWebWindow().postDelayed(new DelayedSetRunnable(this, up), delay);
      this.pendingCount++;
    } 
  }
  
  final void startExitTimer() {
    com.uc.util.stats.SessionTimer.start();
    this.exitStage = 2;
    // Cancel before schedule, so repeated calls restart the 2 s window instead of stacking.
    this.assistant.cancel();
    this.assistant.schedule(2000L);
    com.uc.framework.MessageDispatcher.sendEmptyMessageDelayed(1274, 0L);
  }
  
  public static void clearAndExit(boolean clearData, boolean keepFootmark, boolean setExitFlag, boolean sendToDesktop) {
    com.uc.util.stats.SessionTimer.start();
    if (clearData) {
      StatsModel.addMenuStats("a158");
      // Keeping footmarks only resets IsNoFootmark to "0"; user data is cleared only when
      // footmarks are not kept.
      if (keepFootmark) {
        SettingModel.setValueByKey("IsNoFootmark", "0");
      } else {
        SettingModel.clearUserData();
      } 
    } 
    if (setExitFlag)
      SettingFlags.setFlag("FC84950AF9F213EB6AAC1AEF7756AAFC", true); 
    // Choosing send-to-desktop ensures the shortcut exists and records that it was chosen.
    if (sendToDesktop) {
      com.uc.util.hosts.ShortcutUtil.ensureShortcut(mContext);
      SettingModel.setValueByKey("intl_exit_has_selected_send_to_desktop", "1");
      StatsModel.addCustomStats("lyn_4");
    } 
    com.uc.framework.MessageDispatcher.sendEmptyMessageDelayed(1274, 0L);
  }
  
  public static void closeWindow(WebWindow webWindow) {
    if (webWindow != null)
      mMultiWindowMgr.onWindowDeleted(mWindowMgr.getWindowIndex(webWindow)); 
  }
  
  @Override
  public final void onPanelHiding(com.uc.framework.PopupPanel panel, boolean animated) {
    if (panel instanceof com.uc.widget.multiwindowlist.MultiWindowListPanel) {
      if (getCurrentWebWindow() != null)
        getCurrentWebWindow().setMultiWindowListShowing(false); 
    } else if (panel instanceof com.uc.framework.MenuPanel) {
      WebWindow webWindow = getCurrentWebWindow();
      if (webWindow != null) {
        webWindow.setMenuShowing(false);
        // A null title bar counts as not expanded, so the layout is refreshed.
        if ((webWindow.titleBar != null) ? !webWindow.titleBar.isExpanded() : true)
          webWindow.refreshLayout(false); 
        // The toolbar is refreshed only on pages that are not special pages.
        if (!getCurrentWebWindow().isSpecialPage)
          getCurrentWebWindow().getToolbar().updateState(0, animated); 
      } 
    } 
    resetWindowStates();
  }
  
  @Override
  public final void onPanelHidden(com.uc.framework.PopupPanel panel) {
    WebWindow webWindow = getCurrentWebWindow();
    // Restores the NORMAL priority after any panel closes, matching the LOW set while the menu
    // panel is built.
    if (webWindow != null && webWindow.getCurrentWebViewInfo() != null)
      webWindow.getCurrentWebViewInfo().setPriority("NORMAL"); 
  }
}
