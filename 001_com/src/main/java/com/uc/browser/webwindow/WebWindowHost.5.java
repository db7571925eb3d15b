package com.uc.browser.webwindow;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;
import com.MelvaLor.model.BookmarkModel;
import com.MelvaLor.model.FirstActionStatistics;
import com.MelvaLor.model.FirstActionStatistics$MainMenuFirstClickStatistics;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartNoImageModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.addon.adapter.PageFinishInfo;
import com.uc.browser.addon.floatview.FloatViewManager;
import com.uc.browser.advfilter.AdvFilterViewMap;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.FloatWindow;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.WindowView;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.stats.StatsReporter;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.perf.PerfStats;
import com.uc.util.perf.PerfSwitch;
import com.uc.util.stats.SessionTimer;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.gesture.HorizonScroller;
import com.uc.widget.panel.menupanel.MenuItem;
import com.uc.widget.swipe.WindowSwitcherListener;
import com.uc.widget.toast.ToastManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class WebWindowHost extends EmptyWindowListener implements FindResultListener, WebWindow2, WindowSwitcherListener {
    public static final int ALERT_ID = ViewHelper2.nextId();
    private static final int DIALOG_ID = ViewHelper2.nextId();
    public static final String[] saveFileExtensions = {"html", "txt", "html", "mht"};
    private Runnable pendingRunnable;
    private List windowList;
    AbstractPanelController addonController;
    public FloatViewManager addonHost;
    List itemList = null;
    int delayMillis = 3000;
    final PageFinishInfo adapter = new PageFinishInfo();
    private final int mStateNone;
    int count;
    private final int cachedCount;
    private boolean fullscreen;
    private AdvFilterViewMap configStore;

    /**
     * Builds a new list on each call, holding only WebWindow entries in window manager order.
     * Later changes to the manager are not reflected in it.
     */
    public static ArrayList getWebWindows() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < mWindowMgr.getWindowCount(); i++) {
            WindowView windowAt = mWindowMgr.getWindowAt(i);
            if (windowAt instanceof WebWindow) {
                arrayList.add((WebWindow) windowAt);
            }
        }
        return arrayList;
    }

    /**
     * Matches windowId against getSecurityLevel(). The first match wins, and null is returned when
     * there is none.
     */
    public static WebWindow getWindowById(int windowId) {
        WebWindow webWindow;
        for (int i = 0; i < mWindowMgr.getWindowCount(); i++) {
            WindowView windowAt = mWindowMgr.getWindowAt(i);
            if ((windowAt instanceof WebWindow) && (webWindow = (WebWindow) windowAt) != null && webWindow.getSecurityLevel() == windowId) {
                return webWindow;
            }
        }
        return null;
    }

    /**
     * Searches for the window whose current web view is the controller's content view. With no
     * match webWindow stays null, and a window is closed only when indexOfWindow returns a
     * non-negative index.
     */
    public static void closeWindowFor(WebViewController webViewController) {
        FloatWindow floatWindow = mWindowMgr;
        WebWindow webWindow = null;
        int i = 0;
        while (true) {
            if (i >= mWindowMgr.getWindowCount()) {
                break;
            }
            WindowView windowAt = mWindowMgr.getWindowAt(i);
            if (windowAt instanceof WebWindow) {
                WebWindow webWindow2 = (WebWindow) windowAt;
                if (webWindow2 != null && webWindow2.getCurrentWebView() == webViewController.getContentView()) {
                    webWindow = webWindow2;
                    break;
                }
            }
            i++;
        }
        // The index comes from mWindowMgr but is passed to mMultiWindowMgr, so both managers must
        // list windows in the same order.
        int indexOfWindow = floatWindow.indexOfWindow(webWindow);
        if (indexOfWindow >= 0) {
            mMultiWindowMgr.closeWindowAt(indexOfWindow);
        }
    }

    /**
     * Does nothing when there is no current web window.
     */
    @Override
    public final void onContextMenuShow() {
        WebWindow currentWebWindow = getCurrentWebWindow();
        if (currentWebWindow != null) {
            currentWebWindow.onContextMenuShow();
        }
    }

    @Override
    public final void onContextMenuHide() {
        WebWindow currentWebWindow = getCurrentWebWindow();
        if (currentWebWindow != null) {
            currentWebWindow.onContextMenuHide();
        }
    }

    /**
     * NOTIFY_ID_33 is dispatched only when the toolbar new tip has already been shown. The upgrade
     * flag is set and bar item 10024 shown in every case.
     */
    private void showUpgradeTip() {
        MenuTipManager.init();
        if (SettingFlags.getFlag("flag_webwindow_toolbar_new_tip_already_show")) {
            SettingFlags.setFlag("flag_upgrade_has_new_ucbrowser", true);
            NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.NOTIFY_ID_33));
        }
        SettingFlags.setFlag("flag_upgrade_has_new_ucbrowser", true);
        showBarItem(10024);
    }

    /**
     * Clears the new-tip flag and hides every window's menu bar first. The upgrade flag is reset
     * only once the menu panel has been created, so without a panel it stays set.
     */
    private void hideUpgradeTip() {
        MenuTipManager.init();
        clearNewTipFlag();
        if (getMenuProvider().isPanelCreated()) {
            SettingFlags.setFlag("flag_upgrade_has_new_ucbrowser", false);
        }
        hideBarItem(10024);
    }

    /**
     * Applies to all web windows, not only the current one.
     */
    private static void clearNewTipFlag() {
        SettingFlags.setFlag("flag_webwindow_toolbar_need_show_new_tip", false);
        Iterator it = getWebWindows().iterator();
        while (it.hasNext()) {
            WebWindow webWindow = (WebWindow) it.next();
            if (webWindow != null) {
                webWindow.hideMenuBar();
            }
        }
    }

    /**
     * Dispatches on the menu item id. Ids without a case, including 10020, 10025 and 10030 to
     * 10035, are ignored.
     */
    @Override
    public final void onMenuItemClick(MenuItem menuItem) {
        // z starts true and is cleared unless the full-screen status bar setting is on and the
        // home page is showing; only then is a toast shown.
        boolean z = true;
        switch (menuItem.id) {
            case 10001:
                shareCurrentPage2();
                StatsModel.addMenuStats("a15");
                return;
            case 10002:
                MessageDispatcher.sendEmptyMessageDelayed(1266, 0);
                StatsModel.addMenuStats("a02");
                StatsModel.addCustomStats("wee_25");
                FirstActionStatistics$MainMenuFirstClickStatistics.addAction("r12");
                return;
            case 10003:
                MessageDispatcher.sendEmptyMessageDelayed(1245, 0);
                StatsModel.addMenuStats("a18");
                MessageDispatcher.sendEmptyMessageDelayed(1432, 0);
                return;
            case 10004:
                applyNightMode(false);
                StatsModel.addMenuStats("a34");
                return;
            case 10005:
                applyNightMode(true);
                StatsModel.addMenuStats("bl_86");
                return;
            case 10006:
                onShareMenuClicked();
                return;
            case 10007:
                MessageDispatcher.sendEmptyMessageDelayed(1121, 0);
                StatsModel.addMenuStats("a26");
                FirstActionStatistics$MainMenuFirstClickStatistics.addAction("r13");
                return;
            case 10008:
            case 10009:
                // 10008 enters full screen and 10009 leaves it; both share this body.
                boolean z2 = 10008 == menuItem.id;
                setFullScreen(z2, true);
                boolean booleanValueByKey = SettingModel.getBooleanValueByKey("ShowStatusBarOnFullScreen");
                WebWindow currentWebWindow = getCurrentWebWindow();
                boolean z3 = currentWebWindow != null && currentWebWindow.isHomePageShowing();
                if (!booleanValueByKey || !z3) {
                    z = false;
                }
                if (z) {
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().getCurrentTheme();
                    if (z2) {
                        toastManager.show((byte) 0, ThemeResources.getString(230), 0);
                    } else {
                        toastManager.show((byte) 0, ThemeResources.getString(231), 0);
                    }
                }
                WebWindow currentWebWindow2 = getCurrentWebWindow();
                // The reset goes through HorizonScroller.getInstance(); the window's gestureHelper
                // only decides whether a reset happens.
                if (!(currentWebWindow2 == null || currentWebWindow2.gestureHelper == null)) {
                    HorizonScroller horizonScroller = currentWebWindow2.gestureHelper;
                    HorizonScroller.getInstance().reset();
                }
                if (z2) {
                    StatsModel.addMenuStats("a81");
                    return;
                } else {
                    StatsModel.addMenuStats("bl_88");
                    return;
                }
            case 10010:
                if (PerfSwitch.isPerfEnabled()) {
                    PerfStats.markStart();
                }
                // The history action runs only when shouldShowExitPrompt(0) returns false. The
                // perf marker is started either way.
                if (!shouldShowExitPrompt(0)) {
                    onHistoryMenuClicked();
                    return;
                }
                return;
            case 10011:
                handleStatsOnlyMenu();
                return;
            case 10012:
                MenuTipManager.getInstance();
                boolean hasGuideTipShown = MenuTipManager.hasGuideTipShown();
                // Chooses message 1078 or 1077 depending on whether the guide tip has already been
                // shown.
                if (hasGuideTipShown) {
                    MessageDispatcher.sendEmptyMessageDelayed(1078, 0);
                } else {
                    MessageDispatcher.sendEmptyMessageDelayed(1077, 0);
                }
                StatsModel.addMenuStats("a153");
                return;
            case 10013:
                toggleLayoutStyle();
                StatsModel.addMenuStats("a40");
                WebWindow currentWebWindow3 = getCurrentWebWindow();
                if (!(currentWebWindow3 == null || currentWebWindow3.gestureHelper == null)) {
                    HorizonScroller horizonScroller2 = currentWebWindow3.gestureHelper;
                    HorizonScroller.getInstance().reset();
                }
                // Stats are reported only for windows with viewMode 1.
                if (currentWebWindow3 != null && currentWebWindow3.viewMode == 1) {
                    if (currentWebWindow3.isModeActive()) {
                        StatsReporter.reportStats("moonsdl_31");
                        return;
                    } else {
                        StatsReporter.reportStats("moonsdl_29");
                        return;
                    }
                } else {
                    return;
                }
            // This case reports moonsdl stats before the layout toggle, while 10013 reports them
            // after it, so isModeActive is read at a different point in each.
            case 10014:
                WebWindow currentWebWindow4 = getCurrentWebWindow();
                if (currentWebWindow4 != null && currentWebWindow4.viewMode == 1) {
                    if (currentWebWindow4.isModeActive()) {
                        StatsReporter.reportStats("moonsdl_32");
                    } else {
                        StatsReporter.reportStats("moonsdl_30");
                    }
                }
                toggleLayoutStyle();
                StatsModel.addMenuStats("a39");
                if (!(currentWebWindow4 == null || currentWebWindow4.gestureHelper == null)) {
                    HorizonScroller horizonScroller3 = currentWebWindow4.gestureHelper;
                    HorizonScroller.getInstance().reset();
                    return;
                }
                return;
            case 10015:
                getFootmarkHandler().showPageInfo();
                StatsModel.addMenuStats("a97");
                return;
            case 10016:
                toggleNoImageMode(false);
                StatsModel.addCustomStats("knnopic_02");
                return;
            case 10017:
                toggleNoImageMode(true);
                StatsModel.addCustomStats("knnopic_01");
                StatsModel.addMenuStats("a75");
                return;
            case 10018:
                getFootmarkHandler().savePage();
                return;
            case 10019:
                toggleNoFootmark();
                return;
            case 10021:
                getFootmarkHandler().showToolsDialog();
                return;
            case 10022:
                MessageDispatcher.sendEmptyMessageDelayed(1483, 0);
                StatsModel.addCustomStats("menu_cloud");
                return;
            case 10023:
                getFootmarkHandler().findInPage();
                StatsModel.addMenuStats("a23");
                return;
            case 10024:
                MessageDispatcher.sendMessage(1295, 0, 0, null);
                StatsModel.addMenuStats("a45");
                return;
            case 10026:
                onAboutMenuClicked();
                return;
            case 10027:
                MessageDispatcher.sendEmptyMessageDelayed(1279, 0);
                StatsModel.addMenuStats("a44");
                return;
            case 10028:
                reportUrlSafe();
                StatsModel.addMenuStats("a164");
                return;
            case 10029:
                showHelpPage();
                StatsModel.addMenuStats("a47");
                return;
            case 10036:
                StatsModel.addMenuStats("bmode_b2");
                String[] currentPageTitleAndUrl = getCurrentPageTitleAndUrl();
                if (currentPageTitleAndUrl != null) {
                    String str = currentPageTitleAndUrl[0];
                    String str2 = currentPageTitleAndUrl[1];
                    Bundle bundle = new Bundle();
                    bundle.putString("title", str);
                    bundle.putString("url", str2);
                    bundle.putInt("id", -1);
                    // 1363 carries the page bundle with id -1 and is sent before 1362. Nothing is
                    // sent for the home or help page, where the title/URL pair is null.
                    MessageDispatcher.sendMessage(1363, 0, 0, bundle);
                    MessageDispatcher.sendEmptyMessageDelayed(1362, 0);
                    return;
                }
                return;
            case 10037:
                StatsModel.addMenuStats("bmode_b3");
                String[] currentPageTitleAndUrl2 = getCurrentPageTitleAndUrl();
                if (currentPageTitleAndUrl2 != null) {
                    Message message = new Message();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", currentPageTitleAndUrl2[0]);
                    bundle2.putString("url", currentPageTitleAndUrl2[1]);
                    message.what = 1047;
                    message.obj = bundle2;
                    MessageDispatcher.sendDelayed(message, 0);
                    return;
                }
                return;
            case 10038:
                String[] currentPageTitleAndUrl3 = getCurrentPageTitleAndUrl();
                // Deletes the bookmark keyed by the URL (index 1). For the home or help page it
                // returns without a toast.
                if (currentPageTitleAndUrl3 != null && currentPageTitleAndUrl3.length >= 2) {
                    String str3 = currentPageTitleAndUrl3[1];
                    BookmarkModel.delBookmark(str3);
                    ToastManager toastManager2 = ToastManager.getInstance();
                    ThemeManager.getInstance().getCurrentTheme();
                    toastManager2.show((byte) 0, ThemeResources.getString(1120), 0);
                    return;
                }
                return;
            // Same share action as 10001, counted under a different stat key.
            case 10039:
                shareCurrentPage2();
                StatsModel.addMenuStats("bmode_b0");
                return;
            // Same messages as 10003, counted under a different stat key.
            case 10040:
                MessageDispatcher.sendEmptyMessageDelayed(1245, 0);
                StatsModel.addMenuStats("bmode_r");
                MessageDispatcher.sendEmptyMessageDelayed(1432, 0);
                return;
            case 10042:
                // arg1 1 and the isFromHomeMenu entry go to the 1699 handler along with the
                // message.
                Message obtain = Message.obtain();
                obtain.what = 1699;
                obtain.arg1 = 1;
                HashMap hashMap = new HashMap();
                hashMap.put("isFromHomeMenu", Boolean.TRUE);
                obtain.obj = hashMap;
                MessageDispatcher.sendDelayed(obtain, 0);
                // The bar item is hidden only on the first click. Setting the flag makes later
                // clicks skip this block.
                if (!SettingFlags.getFlag("C3817C45D42B83A3D5F42848369A06BC")) {
                    hideBarItem(10042);
                    SettingFlags.setFlag("C3817C45D42B83A3D5F42848369A06BC", true);
                }
                StatsModel.addCustomStats("video_dy01");
                StatsModel.addMenuStats("a166");
                return;
            case 10043:
                Message obtain2 = Message.obtain();
                obtain2.what = 1507;
                StatsModel.addCustomStats("hehe_1");
                MessageDispatcher.sendDelayed(obtain2, 0);
                StatsModel.addMenuStats("a162");
                return;
            case 10044:
                toggleSmartReader();
                updateSmartReader();
                StatsModel.addMenuStats("a96");
                return;
            case 10045:
                FirstActionStatistics.addAction("r07");
                MessageDispatcher.sendEmptyMessageDelayed(1438, 0);
                StatsModel.addCustomStats("plugin_board");
                StatsModel.addCustomStats("adn_brd");
                // This extra stat is counted only when canScrollBack() returns true.
                if (canScrollBack()) {
                    StatsModel.addCustomStats("sjother_04");
                }
                MenuTipManager.getInstance();
                StatsModel.addMenuStats("a168");
                StatsModel.addCustomStats("addon_icon");
                // Same once-only pattern as 10042: the first click hides bar item 10045 and sets
                // the flag.
                if (!SettingFlags.getFlag("AB51D32115C01CD965C404582F8EFA2B")) {
                    hideBarItem(10045);
                    SettingFlags.setFlag("AB51D32115C01CD965C404582F8EFA2B", true);
                    return;
                }
                return;
            case 10046:
                onAccountMenuClicked();
                return;
            // Same as 10002 except that the "wee_25" custom stat is not counted.
            case 10047:
                MessageDispatcher.sendEmptyMessageDelayed(1266, 0);
                StatsModel.addMenuStats("a02");
                FirstActionStatistics$MainMenuFirstClickStatistics.addAction("r12");
                return;
            case 10048:
                MessageDispatcher.sendEmptyMessageDelayed(1267, 0);
                StatsModel.addCustomStats("lr_050");
                FirstActionStatistics$MainMenuFirstClickStatistics.addAction("lr_051");
                return;
            case 10049:
                MessageDispatcher.sendEmptyMessageDelayed(1841, 0);
                hideBarItem(10049);
                StatsModel.addCustomStats("nt_1");
                return;
            default:
                return;
        }
    }

    private static void handleStatsOnlyMenu() {
        MessageDispatcher.sendEmptyMessageDelayed(1052, 0);
        StatsModel.addMenuStats("a32");
        MenuTipManager.getInstance();
    }

    /**
     * The account new-tip flag is cleared and NOTIFY_ID_74 dispatched only while that tip is
     * pending. onPanelReady runs only when addonController is set and the panel exists.
     */
    final void onAccountMenuClicked() {
        MenuTipManager.getInstance();
        boolean hasAccountNewTip = MenuTipManager.hasAccountNewTip();
        if (hasAccountNewTip) {
            SettingFlags.setFlag("flag_account_item_menupanel_show_new_tip", false);
            NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_74));
        }
        if (addonController != null && getMenuProvider().isPanelCreated()) {
            getMenuProvider().onPanelReady();
        }
        MessageDispatcher.sendEmptyMessageDelayed(1486, 0);
        StatsModel.addMenuStats("a176");
        StatsModel.addCustomStats("gw_uc_enter");
    }

    private static void onAboutMenuClicked() {
        showAboutPage();
        StatsModel.addMenuStats("a122");
    }

    static void onShareMenuClicked() {
        MessageDispatcher.sendEmptyMessageDelayed(1338, 0);
        StatsModel.addCustomStats("share");
        StatsModel.addCustomStats("lfz_001");
        MenuTipManager.getInstance();
        MenuTipManager.clearShareTip();
    }

    static void onHistoryMenuClicked() {
        SessionTimer.start();
        MessageDispatcher.sendEmptyMessageDelayed(1274, 0);
        StatsModel.addMenuStats("a51");
        FirstActionStatistics$MainMenuFirstClickStatistics.addAction("r14");
    }

    /**
     * Does nothing on the home or help page. An external URI shows a long toast (1 is
     * Toast.LENGTH_LONG) instead of sending share message 1037.
     */
    static void shareCurrentPage2() {
        String[] currentPageTitleAndUrl = getCurrentPageTitleAndUrl();
        if (currentPageTitleAndUrl != null && currentPageTitleAndUrl.length >= 2) {
            String str = currentPageTitleAndUrl[1];
            if (!URLUtil.isExtURI(str)) {
                Message message = new Message();
                message.what = 1037;
                Bundle bundle = new Bundle();
                bundle.putString("title", currentPageTitleAndUrl[0]);
                bundle.putString("url", currentPageTitleAndUrl[1]);
                message.obj = bundle;
                MessageDispatcher.sendDelayed(message, 0);
                return;
            }
            Context context = mContext;
            ThemeManager.getInstance().getCurrentTheme();
            Toast.makeText(context, ThemeResources.getString(1091), 1).show();
        }
    }

    /**
     * The flag is cleared on every toggle. The setting is stored as the strings "0" and "1" and
     * read back as a boolean.
     */
    final void toggleNoFootmark() {
        SettingFlags.setFlag("1ca9410c9b6c14859cfe3e68ae5b1f82", false);
        if (SettingModel.getBooleanValueByKey("IsNoFootmark")) {
            SettingModel.setValueByKey("IsNoFootmark", "0");
            Iterator it = getWebWindows().iterator();
            // z stays true when every web window shows the home page, and also when there are no
            // web windows, so then only a toast is shown and no dialog.
            boolean z = true;
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (!((WebWindow) it.next()).isHomePageShowing()) {
                    z = false;
                    break;
                }
            }
            if (z) {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getCurrentTheme();
                toastManager.show((byte) 0, ThemeResources.getString(730), 0);
            } else {
                WebWindowDialogs footmarkHandler = getFootmarkHandler();
                Context dialogContext = footmarkHandler.context;
                ThemeManager.getInstance().getCurrentTheme();
                AlertDialogBuilder dialog = AlertDialogBuilder.create(dialogContext, ThemeResources.getString(727));
                ThemeManager.getInstance().getCurrentTheme();
                dialog.setMessage(ThemeResources.getString(728));
                ThemeManager.getInstance().getCurrentTheme();
                String confirmText = ThemeResources.getString(262);
                ThemeManager.getInstance().getCurrentTheme();
                dialog.setButtons(confirmText, ThemeResources.getString(729));
                // The dialog opens with the close button selected.
                dialog.dialogParams.selectedButtonId = AbstractDialog.closeButtonId;
                dialog.setListener(new ClearDataCallback(footmarkHandler));
                dialog.show();
                StatsModel.addCustomStats("tzh_8");
            }
        } else {
            SettingModel.setValueByKey("IsNoFootmark", "1");
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toastManager.show((byte) 0, ThemeResources.getString(726), 0);
            StatsModel.addCustomStats("tzh_1");
            StatsModel.addMenuStats("a149");
        }
        // Runs on both branches, after the new setting value is written, so the refresh reads the
        // updated value.
        refreshFootmarkState();
    }

    /**
     * Precondition: a current web window exists, since it is dereferenced without a check.
     * initWebView runs before webView is read so the view can be created first.
     */
    private void refreshFootmarkState() {
        boolean booleanValueByKey = SettingModel.getBooleanValueByKey("IsNoFootmark");
        WebWindow currentWebWindow = getCurrentWebWindow();
        currentWebWindow.initWebView();
        if (currentWebWindow.webView != null) {
            currentWebWindow.webView.setNoFootmark(booleanValueByKey);
        }
        getMenuProvider().setPanelOptionA(booleanValueByKey);
        // Every web window, not only the current one, refreshes its footmark buttons and reapplies
        // its own title bar mode.
        Iterator it = getWebWindows().iterator();
        while (it.hasNext()) {
            WebWindow webWindow = (WebWindow) it.next();
            webWindow.updateFootmarkButtons();
            if (webWindow.titleBar != null) {
                webWindow.titleBar.updateMode(webWindow.titleBar.mode);
            }
        }
    }

    /**
     * z is passed straight to switchImageMode, and the panel is reset before any toast. On the
     * true path the first use shows string 227 and posts ShowTipRunnable after 1500 ms; the flag
     * stops this from recurring, so later uses show 226. The false path always shows 228.
     */
    private void toggleNoImageMode(boolean z) {
        SmartNoImageModel.switchImageMode(z);
        getMenuProvider().resetPanel();
        if (z) {
            if (!SettingFlags.getFlag("0A280F2B6E07147ABBC35FF456FAD2E4")) {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getCurrentTheme();
                toastManager.show((byte) 0, ThemeResources.getString(227), 0);
                getHandler().postDelayed(new ShowTipRunnable(this), 1500);
                SettingFlags.setFlag("0A280F2B6E07147ABBC35FF456FAD2E4", true);
                return;
            }
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toastManager.show((byte) 0, ThemeResources.getString(226), 0);
            return;
        }
        ToastManager toastManager = ToastManager.getInstance();
        ThemeManager.getInstance().getCurrentTheme();
        toastManager.show((byte) 0, ThemeResources.getString(228), 0);
    }

    /**
     * LayoutStyle switches to "2" from the zoom model and to "1" from the adapted-screen mode. If
     * neither mode holds, nothing is written and no toast appears, but the delayed runnable is
     * still posted.
     */
    private void toggleLayoutStyle() {
        if (SettingModel.isZoomModel()) {
            SettingModel.setValueByKey("LayoutStyle", "2");
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toastManager.show((byte) 0, ThemeResources.getString(206), 0);
            getMenuProvider().setPanelOptionB(false);
        } else if (SettingModel.isAdaptedScreen()) {
            SettingModel.setValueByKey("LayoutStyle", "1");
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toastManager.show((byte) 0, ThemeResources.getString(208), 0);
            getMenuProvider().setPanelOptionB(true);
        }
        WebWindow currentWebWindow = getCurrentWebWindow();
        if (currentWebWindow != null) {
            // The window action runs 1000 ms later on the current window, not right away.
            currentWebWindow.postDelayed(new WebWindowActionRunnable(this, currentWebWindow), 1000);
        }
    }

    public static void sendPageMessage(String str, String str2) {
        WebWindow currentWebWindow = getCurrentWebWindow();
        if (currentWebWindow != null) {
            Message message = new Message();
            message.what = 1036;
            String currentUrl = currentWebWindow.getCurrentUrl();
            // When the home page or help page is showing, obj is left null but message 1036 is
            // still sent, so receivers must accept a null obj. Otherwise obj is {title, url, str,
            // str2}.
            if (!currentWebWindow.isHomePageShowing() && !URLUtil.isCurHelpPageUrl(currentUrl)) {
                message.obj = new Object[]{currentWebWindow.getDisplayTitle(), currentUrl, str, str2};
            }
            message.arg1 = 0;
            MessageDispatcher.sendDelayed(message, 0);
        }
    }

    public static void sendPageMessageWithArg(int i) {
        if (getCurrentWebWindow() != null) {
            Message message = new Message();
            message.what = 1036;
            // obj may be null here for the same home and help page cases; arg1 passes i through
            // unchanged.
            message.obj = getCurrentPageTitleAndUrl();
            message.arg1 = i;
            MessageDispatcher.sendDelayed(message, 0);
        }
    }

    // Returns {title, url} of the current page, or null when there is no page or it is the home or help page.
    private static String[] getCurrentPageTitleAndUrl() {
        String[] strArr = null;
        WebWindow currentWebWindow = getCurrentWebWindow();
        if (currentWebWindow != null) {
            String currentUrl = currentWebWindow.getCurrentUrl();
            if (!currentWebWindow.isHomePageShowing() && !URLUtil.isCurHelpPageUrl(currentUrl)) {
                String currentDescription = currentWebWindow.getCurrentDescription();
                // The title falls back in order: page description, then the window's configStore
                // title, then the URL itself, so the first element is non-empty whenever the URL
                // is.
                if (TextUtils.isEmpty(currentDescription)) {
                    WebWindow currentWebWindow2 = getCurrentWebWindow();
                    if (!(currentWebWindow2 == null || TextUtils.isEmpty(currentWebWindow2.configStore.title))) {
                        currentDescription = currentWebWindow2.configStore.title;
                    }
                }
                if (TextUtils.isEmpty(currentDescription)) {
                    currentDescription = currentUrl;
                }
                String originalUrl = currentWebWindow.originalUrl;
                String str = currentWebWindow.pendingUrl;
                String str2 = currentWebWindow.pendingTitle;
                // The pending URL and title replace the current pair only when both are non-empty
                // and originalUrl still equals the current URL. For example, current "a",
                // originalUrl "a", pendingUrl "b" returns {pendingTitle, "b"}; once the current
                // URL differs from originalUrl the pending values are ignored.
                if (str != null && str.length() > 0 && str2 != null && str2.length() > 0 && originalUrl != null && originalUrl.equals(currentUrl)) {
                    currentUrl = currentWebWindow.pendingUrl;
                    currentDescription = currentWebWindow.pendingTitle;
                }
                strArr = new String[]{currentDescription, currentUrl};
            }
        }
        return strArr;
    }

    /**
     * Counts the stat only when the current window has pendingStats set.
     */
    private static void reportMxyStats() {
        WebWindow currentWebWindow = getCurrentWebWindow();
        if (currentWebWindow != null && currentWebWindow.pendingStats) {
            StatsModel.addCustomStats("mxy_1");
        }
    }
}
