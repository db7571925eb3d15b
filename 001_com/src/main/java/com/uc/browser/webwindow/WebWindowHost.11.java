package com.uc.browser.webwindow;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.AppFlags;
import com.uc.addon.adapter.AddonAdapter;
import com.uc.addon.engine.AddonWrapper;
import com.uc.browser.advfilter.AdvFilterViewMap;
import com.uc.browser.addon.floatview.FloatViewManager;
import com.uc.browser.animation.DisplayInfo;
import com.uc.browser.dialog.ExitDialog;
import com.uc.browser.ai.IntentRequest;
import com.uc.framework.AddonManager;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.WindowView;
import com.uc.framework.resources.ResourceHelper;
import com.uc.framework.resources.ThemeManager;
import com.uc.util.assistant.DelayedRunner;
import com.uc.util.file.FileIconResolver;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.switcher.WindowSwitcher;
import com.uc.widget.swipe.WindowSwitcherListener;
import com.uc.widget.toast.ToastManager;
import com.uc.widget.toolbar.AnimatedToolbar;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.UpdateTipItem;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class WebWindowHost extends EmptyWindowListener implements FindResultListener, WebWindow2, WindowSwitcherListener {

    private WindowSwitcher windowSwitcher;
    private WebWindowDialogs footmarkHandler;
    private Runnable pendingRunnable;

    public static final int ALERT_ID = ViewHelper2.nextId();
    private static final int DOWNLOAD_DIALOG_ID = ViewHelper2.nextId();
    private static final int ADB_DIALOG_ID = ViewHelper2.nextId();
    int exitStage = 0;
    private boolean isNavigationEnabled = true;
    IntentRequest currentAction = null;
    private boolean isPending = false;
    private int pendingCount = 0;
    List itemList = null;
    private boolean started = false;
    HashMap downloadTasks = new HashMap<>();
    final AddonAdapter addonAdapter = new AddonAdapter();
    private final long creationTime;

    public static final String[] saveFileExtensions = {"html", "txt", "html", "mht"};
    private boolean fullscreen;
    private DelayedRunner assistant;
    private AdvFilterViewMap configStore;
    AbstractPanelController addonController;
    public FloatViewManager addonHost;

    private static void updateToolbarFlags() {
        WebWindow curr = WebWindowHost.getCurrentWebWindow();
        if(curr != null) {
            MenuTipManager.getInstance();
            boolean showTip = MenuTipManager.shouldShowTip();
            if(curr.windowToolbar != null) {
                WebWindowToolbar toolbar = curr.windowToolbar;
                // The first tip item is touched only when the expanded state changes. The second
                // tip item below is set on every call.
                if(toolbar.expanded != showTip) {
                    toolbar.expanded = showTip;
                    if(toolbar.bookmarkItems != null) {
                        UpdateTipItem tipItem = (UpdateTipItem)toolbar.bookmarkItems.findItem(30070);
                        if(tipItem != null) {
                            tipItem.setTipVisible(toolbar.expanded);
                        }
                    }
                }
            }

            MenuTipManager.getInstance();
            boolean showSecondTip = MenuTipManager.shouldShowSecondTip();
            if(curr.windowToolbar != null) {
                WebWindowToolbar toolbar = curr.windowToolbar;
                if(toolbar.bookmarkItems != null) {
                    UpdateTipItem tipItem = (UpdateTipItem)toolbar.bookmarkItems.findItem(30068);
                    if(tipItem != null) {
                        tipItem.setTipVisible(showSecondTip);
                    }
                }
            }

            // Windows are resumed only when this flag is unset and a current web window exists.
            if(!SettingFlags.getFlag("10BDA67177FAE0D7520AE0189CFFFC54")) {
                WebWindowHost.resumeAllWindows();
            }
        }
    }

    private void countUsageStat() {
        int count;
        WebWindow window = getCurrentWebWindow();
        if(window != null) {
            // The reminder is shown only when the current web window is also the top window.
            if(window == getCurrentWindow()) {
                RemindScheduler scheduler = window.pageLoadTracker;
                if(scheduler != null && scheduler.shouldRemind()) {
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().getTheme();
                    toastManager.showToast((byte)0, ResourceHelper.getUCString(2643), 0);
                    StatsModel.addCustomStats("wsy_1");
                    int now = SystemUtil.getCurrentTimeSeconds();
                    SettingFlags.setIntValue("E0129A7FDED8B57CD3569A7901463EEA", now);
                    // One day has passed since the last reset, so the counter restarts
                    if(now - SettingFlags.getIntValue("0D7C42674A6B34D533641B3EFD30E5CB") > 86400) {
                        SettingFlags.setIntValue("0D7C42674A6B34D533641B3EFD30E5CB", now);
                        SettingFlags.setIntValue("F145C94CB4D056F56B53AE3C1D038573", 1);
                    }
                    else {
                        // A negative stored count is treated as zero, so the count restarts at 1.
                        count = SettingFlags.getIntValue("F145C94CB4D056F56B53AE3C1D038573");
                        if(count < 0) {
                            count = 0;
                        }

                        SettingFlags.setIntValue("F145C94CB4D056F56B53AE3C1D038573", count + 1);
                    }

                    // The check is cancelled only after a reminder was shown. When shouldRemind is
                    // false it is left in place.
                    scheduler.cancelCheck();
                }
            }
        }
    }

    @Override
    public final int getCurrentIndex() {
        return this.mWindowMgr.getCurrentIndex();
    }

    @Override
    public final void postEvent1401() {
        MessageDispatcher.post(1401, 0L);
    }

    @Override
    public final void postEvent1388() {
        MessageDispatcher.post(1388, 0L);
    }

    public static void adjustScrollState(WebWindow window, long maxY, long scrollY) {
        // Pages whose maximum scroll is 5120 or less are left unchanged.
        if(maxY <= 5120L) {
            return;
        }

        if(scrollY > 0L) {
            if(window.isFullScreen()) {
                return;
            }

            window.showTitleBar(200L);
            return;
        }

        if(scrollY == maxY) {
            window.collapseToolbar();
        }
    }

    @Override
    public final boolean handleBackKey() {
        WebWindow curr = getCurrentWebWindow();
        // Going back resets exitStage, so leaving the app later again needs two presses.
        if(curr.canGoForward()) {
            curr.showCloseMenuItem();
            this.exitStage = 0;
        }
        else if(curr.isSelectedInWindowMode()) {
            this.onMultiWindowChanged();
            StatsModel.addCustomStats("win_02");
        }
        else {
            boolean dialogShown = false;
            if(!SettingFlags.getFlag("FC84950AF9F213EB6AAC1AEF7756AAFC")) {
                WebWindowDialogs dialogs = this.getFootmarkHandler();
                ExitDialog exitDialog = new ExitDialog(dialogs.context);
                boolean noFootmark = SettingModel.getBooleanValueByKey("IsNoFootmark");
                exitDialog.content.noFootmark = noFootmark;
                String message;
                if(noFootmark) {
                    ThemeManager.getInstance().getTheme();
                    message = ResourceHelper.getUCString(898);
                }
                else {
                    ThemeManager.getInstance().getTheme();
                    message = ResourceHelper.getUCString(897);
                }

                exitDialog.content.messageView.setText(message);
                exitDialog.setCallback(new ConfigSubmitCallback(dialogs, exitDialog));
                exitDialog.show();
                dialogShown = true;
            }

            // Without the exit dialog, a second back press within the delay exits
            if(!dialogShown) {
                // exitStage 0 shows the hint and starts the 2000 ms runner. exitStage 1 may start
                // the exit timer.
                if(this.exitStage == 0) {
                    this.exitStage = 1;
                    ThemeManager.getInstance().getTheme();
                    String tip = ResourceHelper.getUCString(900);
                    ToastManager.getInstance().showToast((byte)0, tip, 0);
                    this.assistant.start(2000L);
                }
                else if(this.exitStage == 1 && !this.shouldShowExitPrompt(1)) {
                    this.startExitTimer();
                }
            }

            // The exit key is recorded at most once while exit tracking is on.
            if(AppFlags.exitTracking && !AppFlags.exitKeyPressed) {
                AppFlags.exitKeyPressed = true;
            }
        }

        // The back key is always reported as handled.
        return true;
    }

    @Override
    public final void releaseDevice() {
        if(this.mDeviceMgr != null) {
            this.mDeviceMgr.release();
        }
    }

    @Override
    public final void dismissPanelOrWindow() {
        // The window is dismissed only when no panel was open to hide.
        if(!this.mPanelManager.hideActivePanel()) {
            this.mWindowMgr.dismissWindow(4);
        }
    }

    private static void toggleSmartReader() {
        // The setting is stored as "0" or "1". Turning it on also refreshes reader mode in the
        // current window.
        if(SettingModel.getBooleanValueByKey("EnableSmartReader", false)) {
            SettingModel.setValueByKey("EnableSmartReader", "0");
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager.showToast(((byte)0), ResourceHelper.getUCString(615), 0);
        }
        else {
            SettingModel.setValueByKey("EnableSmartReader", "1");
            WebWindow window = getCurrentWebWindow();
            if(window != null) {
                window.updateReaderMode();
            }

            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager.showToast(((byte)0), ResourceHelper.getUCString(616), 0);
            StatsModel.addCustomStats("plugin_read");
        }

        // This flag is set whichever way the setting was toggled.
        SettingFlags.setFlag("05486df05d7f759226069f75190ef91d", true);
    }

    private static void applyPreloadReadMode() {
        ArrayList windows = WebWindowHost.getWebWindows();
        int index;
        for(index = 0; index < windows.size(); ++index) {
            // The setting is re-read for each window. Enabling refreshes reader mode before
            // turning preload on.
            if("1".equals(SettingModel.getValueByKey("EnablePreloadReadMode"))) {
                ((WebWindow)windows.get(index)).updateReaderMode();
                ((WebWindow)windows.get(index)).setPreloadReadMode(true);
            }
            else {
                ((WebWindow)windows.get(index)).setPreloadReadMode(false);
            }
        }
    }

    public static void postTextInputResult(WebChromeClient.MoveCursorToTextInputResult result) {
        Message message = new Message();
        message.what = 1068;
        message.obj = result;
        MessageDispatcher.post(message, 0L);
    }

    public static void copyToClipboard(String content) {
        // Null or empty text is ignored, so the clipboard history gets no empty entries.
        if(content != null && !content.equals("")) {
            SystemUtil.setClipboardText(content);
            ClipboardModel.getInstance().addClipboardData(content);
        }
    }

    public static void postEvent1069() {
        MessageDispatcher.post(1069, 0L);
    }

    private void refreshAdbBlock() {
        WebWindow curr = this.getCurrentWebWindow();
        // A null url means only the urls already stored for the current web view are reported. A
        // current web window is required.
        recordAdBlock(curr, curr.getCurrentWebView(), null);
    }

    final void recordAdBlock(WebWindow window, View view, String imgUrl) {
        if(window == null) {
            return;
        }

        if(view == null) {
            return;
        }

        // A banner is shown only for the current window with tips not suppressed. Any other window
        // stores the url for later.
        if(this.getCurrentWebWindow() == window && !window.tipsSuppressed) {
            // Stored urls for this view are merged with the new url. With 2 stored and one new url
            // the banner count is 3.
            ArrayList items = this.configStore.takeViewItems(view);
            if(items == null) {
                items = new ArrayList();
            }

            if(!StringUtils.isEmpty(imgUrl)) {
                items.add(imgUrl);
            }

            // With nothing stored and no url, no banner is shown.
            if(items == null || items.size() == 0) {
                return;
            }

            StatsModel.addAddonSpacStat("adb", "2");
            ThemeManager.getInstance().getTheme();
            // #count# in the resource string is replaced by the number of urls.
            String title = ResourceHelper.getUCString(1278).replaceAll("#count#", items.size() + "");
            String actionText = ResourceHelper.getUCString(1279);
            BannerBuilder builder = this.getCurrentWebWindow().createBannerBuilder(ADB_DIALOG_ID);
            builder.title = title;
            builder.actionText = actionText;
            builder.listener = new AddonSpacListener(this, ((ArrayList)items));
            BannerItem banner = builder.build();
            if(banner != null) {
                WebWindow current = this.getCurrentWebWindow();
                if(current != null) {
                    current.showBanner(banner, 10000);
                }
            }

            return;
        }

        // Remember the url for the view until it is shown, dropping entries whose view is gone
        AdvFilterViewMap viewMap = this.configStore;
        // In the background branch an empty url stores nothing.
        if(!StringUtils.isEmpty(imgUrl)) {
            ArrayList staleRefs = new ArrayList<>();
            boolean found = false;
            // Stale keys are only collected here and removed after the loop. Removing them while
            // iterating the key set would break the iteration.
            for(WeakReference reference : (Set<WeakReference>)viewMap.viewItems.keySet()) {
                View storedView = (View)reference.get();
                if(storedView == null) {
                    staleRefs.add(reference);
                    continue;
                }

                if(storedView == view) {
                    found = true;
                    ((ArrayList)viewMap.viewItems.get(reference)).add(imgUrl);
                }
            }

            // Each live view gets one list of urls, keyed by a weak reference so the map does not
            // keep the view alive.
            if(!found) {
                ArrayList urls = new ArrayList<>();
                urls.add(imgUrl);
                WeakReference reference = new WeakReference<>(view);
                viewMap.viewItems.put(reference, urls);
            }

            if(staleRefs.size() > 0) {
                for(WeakReference reference : (ArrayList<WeakReference>)staleRefs) {
                    viewMap.viewItems.remove(reference);
                }
            }
        }
    }

    @Override
    public final void postEvent1418() {
        MessageDispatcher.post(1418, 0L);
    }

    @Override
    public final void refresh() {
        MessageDispatcher.post(1427, 0L);
    }

    /**
     * Created lazily on first use, then the same controller is returned.
     */
    public final AbstractPanelController getMenuProvider() {
        if(this.addonController == null) {
            MenuCallbackImpl menuCallback = new MenuCallbackImpl(this);
            TabStateProvider tabStateProvider = new TabStateProvider(this);
            this.addonController = new ToolbarWindow(this, menuCallback, tabStateProvider);
        }

        return this.addonController;
    }

    private void showDownloadResult(Bundle resultInfo) {
        // A current web window is required. The banner is shown only when a builder and result
        // bundle exist.
        BannerBuilder builder = this.getCurrentWebWindow().createBannerBuilder(DOWNLOAD_DIALOG_ID);
        if(builder != null && resultInfo != null) {
            boolean success = resultInfo.getBoolean("bundle_key_is_success");
            String actionText = resultInfo.getString("bundle_key_action_text");
            String fileName = resultInfo.getString("bundle_key_filename_text");
            String tipsText = resultInfo.getString("bundle_key_tips_text");
            byte type = resultInfo.getByte("bundle_key_type");
            String filePath = resultInfo.getString("bundle_key_file_path");
            Drawable icon = null;
            // Type 1 tries the APK's own icon first and falls back to the mime icon. Only this
            // path applies the theme transform.
            if(type == 1) {
                StatsModel.addCustomStats("dl_apk_1");
                icon = FileIconResolver.getApkIcon(this.mContext, filePath);
                if(icon == null) {
                    icon = FileIconResolver.getIconForMime(filePath);
                    StatsModel.addCustomStats("dl_apk_3");
                }
                else {
                    StatsModel.addCustomStats("dl_apk_2");
                }

                ThemeManager.getInstance().getTheme().transformDrawable(icon);
            }
            else {
                icon = FileIconResolver.getIconForMime(filePath);
            }

            // A null icon leaves the builder's default icon in place.
            if(icon != null) {
                builder.icon = icon;
            }

            builder.title = fileName;
            // Middle truncation keeps both the start and the extension of a long file name
            // visible.
            builder.titleEllipsize = TextUtils.TruncateAt.MIDDLE;
            builder.subtitle = tipsText;
            builder.actionText = actionText;
            builder.listener = new DownloadTaskListener2(this, success, type, resultInfo, actionText);
            BannerItem banner = builder.build();
            if(banner != null) {
                this.getCurrentWebWindow().showBanner(banner, 10000);
                if(success && type == 1) {
                    StatsModel.addCustomStats("kninstl_03");
                }
            }
        }
    }

    private static boolean isCurrentWindowVisible() {
        WebWindow webWindow = WebWindowHost.getCurrentWebWindow();
        // 0 is View.VISIBLE. No current web window counts as not visible.
        return webWindow == null ? false : webWindow.getVisibility() == 0 ? true : false;
    }

    @Override
    public final void sendMessage(Message msg, long delayMs) {
        MessageDispatcher.post(msg, delayMs);
    }

    public static void postFileEvent(String event, int flag) {
        Message message = new Message();
        message.what = 1433;
        message.arg1 = flag;
        message.obj = event;
        MessageDispatcher.post(message, 0L);
    }

    @Override
    public final void onReady() {
        if(SystemUtil.isOverlaySupported()) {
            WindowView curr = this.getCurrentWindow();
            // The overlay is enabled only for a type-0 web view that is visible together with all
            // its parent view groups. Any other window or web view disables it. A web view of
            // another type leaves the overlay unchanged.
            if(curr != null && (curr instanceof WebWindow)) {
                IWebViewU3 webView = (IWebViewU3)((WebWindow)curr).getCurrentWebView();
                if(webView != null && webView instanceof IWebViewU3) {
                    if(webView.getWebViewType() == 0) {
                        View view = (View)webView;
                        boolean visible;
                        if(view == null) {
                            visible = false;
                        }
                        else {
                            visible = view.getVisibility() == 0;
                            // The web view only counts as visible if all its parents are visible too
                            if(visible) {
                                for(ViewParent parent = view.getParent(); parent != null && (parent instanceof ViewGroup); parent = parent.getParent()) {
                                    visible = ((ViewGroup)parent).getVisibility() == 0;
                                    if(!visible) {
                                        break;
                                    }
                                }
                            }
                        }

                        if(visible) {
                            this.mWindowMgr.enableOverlay();
                        }
                        else {
                            this.mWindowMgr.disableOverlay();
                        }
                    }
                }
                else {
                    this.mWindowMgr.disableOverlay();
                }
            }
            else {
                this.mWindowMgr.disableOverlay();
            }
        }
    }

    @Override
    public final void onClose() {
        WebWindow curr = WebWindowHost.getCurrentWebWindow();
        if(curr != null) {
            curr.titleBarDragEnabled = false;
            curr.titleBarDragging = false;
            // Each gesture starts with a fresh scroll total and no drag. Dragging is re-enabled
            // only when the window is not full screen, not on the home page, not partly scrolled
            // and not animating the title bar.
            curr.accumulatedScroll = 0;
            if(!curr.isFullScreen() && !curr.isHomePageShowing() && !curr.isWebViewPartlyScrolled() && !curr.titleBar.isAnimating()) {
                curr.titleBarDragEnabled = true;
            }
        }
    }

    @Override
    public final void onDestroyed() {
        WebWindow curr = WebWindowHost.getCurrentWebWindow();
        if(curr == null) {
            return;
        }

        if(curr.titleBarDragging) {
            int barHeight = curr.titleBar.getBarHeight();
            // currentTop is the visible height of the title bar: getTop() runs from -barHeight
            // (hidden) to 0 (shown). With barHeight 120 and getTop() -80 it is 40.
            int currentTop = curr.titleBar.getTop() - -barHeight;
            // Snap the title bar fully open or closed depending on how far it was dragged
            if(curr.canAutoHideTitleBar() && !curr.isWebViewPartlyScrolled()) {
                if(currentTop < ((float)barHeight) / 2f) {
                    curr.hideTitleBar(false);
                }
                else if(currentTop < barHeight) {
                    curr.showTitleBar(200L);
                }
            }

            // This is recorded whenever a drag was in progress, even when the snap above is
            // skipped. The same half-height threshold is used.
            curr.titleBarVisible = currentTop >= ((float)barHeight) / 2f;
        }

        // Drag state is cleared on every call, including when no drag took place.
        curr.titleBarDragEnabled = false;
        curr.titleBarDragging = false;
    }

    @Override
    public final void onScrollChanged(int newScrollY, int oldScrollY) {
        WebWindow curr = getCurrentWebWindow();
        if(curr == null) {
            return;
        }

        int vDelta = newScrollY - oldScrollY;
        curr.accumulatedScroll += vDelta;
        // A running title bar animation cancels the drag so the two do not fight over the offset.
        if(curr.titleBar.isAnimating()) {
            curr.titleBarDragEnabled = false;
            curr.titleBarDragging = false;
        }

        // Scrolling down always drags the bar. Scrolling up drags it only while the net scroll
        // since onClose is upward (negative), so a small reversal after a downward scroll leaves
        // the bar where it is.
        if(curr.titleBarDragEnabled && vDelta != 0 && (vDelta >= 0 || curr.accumulatedScroll < 0)) {
            curr.titleBarDragging = true;
            if(vDelta < 0) {
                // When scrolling up, a pending hide of the title bar is cancelled so the bar is
                // not hidden again while it is being pulled open.
                if(curr.hideTitleBarRunnable != null) {
                    curr.removeCallbacks(curr.hideTitleBarRunnable);
                }
            }

            int toolbarHeight = curr.titleBar.getBarHeight();
            int currentTop = curr.titleBar.getTop();
            // The new top is clamped to [-toolbarHeight, 0]. With height 120, top -100 and vDelta
            // 40, -140 becomes -120, so the bar never moves past fully hidden or fully shown.
            int currentTopY = Math.min(0, Math.max(-toolbarHeight, currentTop - vDelta));
            if(currentTopY != currentTop) {
                curr.titleBar.setTopOffset(currentTopY);
                if(curr.titleBarListener != null) {
                    // The listener gets the visible height, from 0 to toolbarHeight, rather than
                    // the raw top offset.
                    curr.titleBarListener.onOffsetChanged(currentTopY + toolbarHeight);
                }
            }
        }
    }

    private void showConfirmDialog() {
        WebWindow curr = WebWindowHost.getCurrentWebWindow();
        if(curr != null) {
            ThemeManager.getInstance().getTheme();
            String title = ResourceHelper.getUCString(2447);
            BannerBuilder builder = curr.createBannerBuilder(ViewHelper2.nextId());
            builder.title = title;
            builder.actionText = ResourceHelper.getUCString(947);
            builder.listener = new LynxEnableListener(this);
            BannerItem bi = builder.build();
            curr.showBanner(bi, 10000);
        }
    }

    private void showAddonTip(String addonPname, int ucBusinessId) {
        if(!(this.mWindowMgr.getCurrentWindow() instanceof WebWindow)) {
            return;
        }

        // Tips are dropped, not deferred, before the host has started.
        if(!this.started) {
            return;
        }

        ThemeManager.getInstance().getTheme();
        String dialogText = null;
        // A positive resource id takes precedence. Otherwise the add-on must be installed and have
        // info, or no tip is shown.
        if(ucBusinessId > 0) {
            dialogText = ResourceHelper.getUCString(ucBusinessId);
        }
        else {
            AddonWrapper addonWrapper = AddonManager.getInstance().getAddon(addonPname);
            if(addonWrapper == null) {
                return;
            }

            if(addonWrapper.getInfo() == null) {
                return;
            }

            String appName = addonWrapper.getInfo().name;
            String ucAddoninstallDone = ResourceHelper.getUCString(405);
            dialogText = appName + " " + ucAddoninstallDone;
        }

        DisplayInfo info = WebWindowHost.createBubbleAnchor();
        if(info != null) {
            info.text = dialogText;
            showBubble(info, null);
        }
    }

    final void scheduleAddonTip(String ucpname, int ucResId) {
        // Only one deferred action is kept. A later call replaces an earlier one that has not run
        // yet. Once started, the action runs at once and is cleared.
        this.pendingRunnable = new LoadUrlRunnable(this, ucpname, ucResId);
        if(this.started) {
            this.pendingRunnable.run();
            this.pendingRunnable = null;
        }
    }

    static DisplayInfo createBubbleAnchor() {
        AnimatedToolbar animatedToolbar = null;
        WebWindow webWindow = WebWindowHost.getCurrentWebWindow();
        if(webWindow != null) {
            if(ViewHelper2.isToolbarOnTop) {
                if (WebWindowHost.getCurrentWebWindow().titleBar != null)
                    animatedToolbar = webWindow.titleBar.toolbar;
            } else {
                animatedToolbar = webWindow.getToolbar();
            }
            if(animatedToolbar != null && animatedToolbar.itemContainer != null) {
                ToolbarItem item = animatedToolbar.itemContainer.findItem(30029);
                if(item != null) {
                   Rect rect = new Rect();
                   item.getGlobalVisibleRect(rect);

                   DisplayInfo info = new DisplayInfo();
                   ThemeManager.getInstance().getTheme();
                   info.autoDismiss = true;
                   info.style = 0;
                   info.width = (int) ResourceHelper.getDimension(R.dimen.bubble_commond_default_width);
                   boolean toolbarOnTop = ViewHelper2.isToolbarOnTop;
                   int anchorX;
                   int anchorY;
                   // Point the bubble at the add-on item, below a top toolbar or above a bottom one
                   if(toolbarOnTop) {
                       info.arrowOnTop = true;
                       anchorY = (int) (WebWindowHost.getCurrentWebWindow().getTitleBarHeight() + ResourceHelper.getDimension(R.dimen.bubble_commond_topgap));
                       info.gravity = 2;
                       // With the toolbar on top, the anchor is the item's horizontal centre plus
                       // the left padding, and the arrow sits at position 1.
                       anchorX = ((int)ResourceHelper.getDimension(R.dimen.bubble_guide_normal_padding_left)) + ((rect.right + rect.left) / 2);
                       info.arrowPosition = 1f;
                       info.style = 1;
                   } else {
                       info.arrowOnTop = false;
                       info.gravity = 3;
                       anchorY = (int) (WebWindowHost.getCurrentWebWindow().getToolbar().getTop() - ResourceHelper.getDimension(R.dimen.bubble_commond_topgap));
                       // This centres a bubble of info.width over the item. With item left 300,
                       // item width 60 and bubble width 200, anchorX is 300 - 70 = 230, so the
                       // bubble spans 230 to 430 around the item centre at 330.
                       anchorX = rect.left - (info.width - rect.width()) / 2;
                       info.arrowPosition = 0.5f;
                   }
                   info.position = new Point(anchorX, anchorY);
                   return info;
               }
            }
        }
        // Returns null when there is no web window, no toolbar or item container, or no item
        // 30029. Callers then show no bubble.
        return null;
    }

    private void scheduleAction(String url, boolean homepage) {
        // Shares the single pending slot with scheduleAddonTip, so either call replaces the
        // other's unrun action.
        this.pendingRunnable = new DelayedLoadRunnable(this, homepage, url);
        if(this.started) {
            this.pendingRunnable.run();
            this.pendingRunnable = null;
        }
    }

    /**
     * Created lazily and then reused for the life of this host.
     */
    final WebWindowDialogs getFootmarkHandler() {
        if(this.footmarkHandler == null) {
            this.footmarkHandler = new WebWindowDialogs(this.mContext, this);
        }

        return this.footmarkHandler;
    }
}
