package com.uc.browser.webwindow;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.model.IconCache;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.addon.adapter.PageFinishInfo;
import com.uc.browser.addon.gesture.AddonGestureDetector;
import com.uc.browser.defaultbrowser2.CountryPromptHelper;
import com.uc.browser.advfilter.AdvFilterViewMap;
import com.uc.browser.jsbridge.JsBridge;
import com.uc.browser.mediaplayer.AbstractVideoPlayer;
import com.uc.browser.mediaplayer.PlayerAction;
import com.uc.browser.picview.PicViewPaths;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.EntrySource;
import com.uc.framework.FullScreenController;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.PopupPanel;
import com.uc.framework.WindowView;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.util.CollectionUtil;
import com.uc.util.assistant.ThreadManager;
import com.uc.util.hosts.ShortcutUtil;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.reflect.ReflectUtil;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.ToggleButton;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.DialogHeaderType;
import com.uc.widget.dialog.SimpleDialog;
import com.uc.widget.gesture.HorizonScroller;
import com.uc.widget.swipe.WindowSwitcherListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the window event, action and switcher callbacks for web windows; many of them only
 * forward a message id to the dispatcher.
 */
public final class WebWindowHost extends EmptyWindowListener implements WindowEventListener, WindowActionListener, WindowSwitcherListener {
    /**
     * Static, so once the navigate banner has been handled it stays suppressed for the rest of the
     * process across all instances, in addition to the persisted flag.
     */
    private static boolean initialized = false;
    public static final int ALERT_ID = ViewHelper2.nextId();
    public static final String[] saveFileExtensions = new String[]{"html", "txt", "html", "mht"};
    private boolean isActive;
    public AddonGestureDetector addonHost;
    WebWindowController2 animationHelper;
    private AppRatingManager appRateHelper = null;
    private List draggedItems;
    private WebWindowDialogs footmarkHandler;
    private com.uc.browser.launcher.LauncherManager launcherHost;
    private Runnable pendingRunnable;
    private CountryPromptHelper mSelectedEntry = null;
    List itemList = null;
    boolean pendingState = false;
    private boolean started = false;
    private boolean exiting = false;
    final PageFinishInfo adapter = new PageFinishInfo();
    Map handlersByName = new HashMap<>();
    private boolean fullscreen;
    private int backPressCount;
    private AdvFilterViewMap configStore;
    private int lastIndex;

    // Dialog with animated Wi-Fi and mobile network toggles side by side.
    public final void showNetworkToggleDialog() {
        AbstractDialog dialog = new SimpleDialog(mContext);
        ToggleButton wifiButton = new ToggleButton(mContext);
        ToggleButton networkButton = new ToggleButton(mContext);
        ImageView divider = new ImageView(mContext);
        divider.setScaleType(ImageView.ScaleType.FIT_XY);
        ThemeResources theme = ThemeManager.getInstance().getCurrentTheme();
        Resources resources = mContext.getResources();
        wifiButton.setPadding(0, (int) resources.getDimension(com.MelvaLor.internet.org.R.dimen.toggle_button_paddingtop),
                0, (int) resources.getDimension(com.MelvaLor.internet.org.R.dimen.toggle_button_paddingBottom));
        networkButton.setPadding(0, (int) resources.getDimension(com.MelvaLor.internet.org.R.dimen.toggle_button_paddingtop),
                0, (int) resources.getDimension(com.MelvaLor.internet.org.R.dimen.toggle_button_paddingBottom));
        // Four frames of 500 ms loop every 2000 ms because one-shot is off; the loop runs until
        // something stops it.
        AnimationDrawable wifiAnimation = new AnimationDrawable();
        wifiAnimation.addFrame(ThemeResources.getDrawable("wifi_off.png"), 500);
        wifiAnimation.addFrame(ThemeResources.getDrawable("Wifi_1.png"), 500);
        wifiAnimation.addFrame(ThemeResources.getDrawable("Wifi_2.png"), 500);
        wifiAnimation.addFrame(ThemeResources.getDrawable("Wifi_3.png"), 500);
        wifiAnimation.setOneShot(false);
        wifiButton.iconView.setBackgroundDrawable(ThemeResources.getDrawable("wifi_off.png"));
        wifiButton.setChecked(false);
        wifiButton.setLabel(ThemeResources.getString(1428));
        wifiButton.setOnTouchListener(new WifiToggleTouchListener(this, wifiButton, wifiAnimation, dialog, theme));
        AnimationDrawable networkAnimation = new AnimationDrawable();
        networkAnimation.addFrame(ThemeResources.getDrawable("network_1.png"), 500);
        networkAnimation.addFrame(ThemeResources.getDrawable("network_2.png"), 500);
        networkAnimation.addFrame(ThemeResources.getDrawable("network_3.png"), 500);
        networkAnimation.addFrame(ThemeResources.getDrawable("network_on.png"), 500);
        networkAnimation.setOneShot(false);
        // The resting icon network_off is not one of the animation frames, while the Wi-Fi button
        // rests on its first frame.
        networkButton.iconView.setBackgroundDrawable(ThemeResources.getDrawable("network_off.png"));
        networkButton.setChecked(false);
        networkButton.setLabel(ThemeResources.getString(1430));
        networkButton.setOnTouchListener(new NetworkToggleTouchListener(this, networkButton, networkAnimation, dialog, theme));
        divider.setImageDrawable(ThemeResources.getDrawable("divid_line.png"));
        dialog.addHeader(DialogHeaderType.NORMAL, ThemeResources.getString(1431));
        dialog.newRow();
        dialog.addMessage((CharSequence) ThemeResources.getString(1429));
        dialog.setRowGravity(17);
        dialog.addToRow(wifiButton);
        dialog.addToRow(divider);
        dialog.addToRow(networkButton);
        dialog.newRow();
        dialog.addButton(ThemeResources.getString(262));
        dialog.show();
        // Layout params are changed only after show(); the casts require each view to sit in a
        // LinearLayout row, or they throw ClassCastException.
        LinearLayout.LayoutParams wifiParams = (LinearLayout.LayoutParams) wifiButton.getLayoutParams();
        // Width 0 with weight 1 on both buttons splits the row's spare width evenly between them.
        wifiParams.width = 0;
        wifiParams.weight = 1.0F;
        LinearLayout.LayoutParams networkParams = (LinearLayout.LayoutParams) networkButton.getLayoutParams();
        networkParams.width = 0;
        networkParams.weight = 1.0F;
        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
        dividerParams.width = 2;
        // -1 is MATCH_PARENT, so the 2 px divider spans the row height below its top margin.
        dividerParams.height = -1;
        dividerParams.topMargin = (int) resources.getDimension(com.MelvaLor.internet.org.R.dimen.toggle_devide_margin_top);
        // The cancel and dismiss listeners both receive the two animations, whichever way the
        // dialog closes.
        dialog.setOnCancelListener(new ToggleDialogCancelListener(this, wifiAnimation, networkAnimation));
        dialog.dismissListener = new ToggleDialogDismissListener(this, wifiAnimation, networkAnimation);
    }

    @Override
    public final void onWindowShown() {
        // Only a zero icon size triggers the error call; message 1614 is sent synchronously in
        // every case.
        if (IconCache.getInstance().getIconSize() == 0) {
            WebViewController webView;
            WebWindow currentWebWindow = getCurrentWebWindow();
            if (!(currentWebWindow == null || currentWebWindow.webView == null)) {
                webView = currentWebWindow.webView;
                if (webView != null) {
                    webView.onError();
                }
            }
        }
        sendMessageSync(1614);
    }

    @Override
    public final void refreshCurrentWindow() {
        getCurrentWebWindow().removeTopPopup();
    }

    /**
     * Counts primary plus secondary items over all WebWindow views; other view types and windows
     * without a gesture helper add 0.
     */
    private static int countScrollableHeight() {
        int windowCount = mWindowMgr.getWindowCount();
        int n = 0;
        for (int index1 = 0; index1 < windowCount; index1++) {
            WindowView windowView = mWindowMgr.getWindowAt(index1);
            if (windowView instanceof WebWindow) {
                WebWindow webWindow = (WebWindow) windowView;
                int count;
                if (webWindow.gestureHelper != null) {
                    HorizonScroller scrollHelper = webWindow.gestureHelper;
                    count = CollectionUtil.sizeOf(scrollHelper.primaryItems) + 0;
                    count = CollectionUtil.sizeOf(scrollHelper.secondaryItems) + count;
                } else {
                    count = 0;
                }
                n += count;
            }
        }
        return n;
    }

    /**
     * Created lazily on first use; later calls return the same list.
     */
    final List getDraggedItems() {
        if (this.draggedItems == null) {
            this.draggedItems = new ArrayList<>();
        }
        return this.draggedItems;
    }

    @Override
    public final void setVisible(boolean flag) {
        AbstractVideoPlayer activePlayer = findActivePlayer();
        // Only hiding is forwarded to the player; becoming visible sends nothing.
        if (activePlayer != null && !flag) {
            activePlayer.set(PlayerAction.ON_HIDDEN, null);
        }
    }

    @Override
    public final void onPageLoadTimeout() {
        MessageDispatcher.sendEmptyMessageDelayed(1163, 100L);
    }

    /**
     * An empty url does nothing. Level -1 targets the current window; any other level targets the
     * first listed window with that level, and no match loads nothing.
     */
    private static void dispatchToWindow(String url, int securityLevel, String pageUrl) {
        if (!StringUtils2.isEmpty(url)) {
            WebWindow currentWindow;
            if (securityLevel == -1) {
                currentWindow = getCurrentWebWindow();
            } else {
                Iterator iterator = getWindowList().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        currentWindow = null;
                        break;
                    }
                    currentWindow = (WebWindow) iterator.next();
                    if (currentWindow.getSecurityLevel() == securityLevel) {
                        break;
                    }
                }
            }
            if (currentWindow != null) {
                WebViewController webViewController = currentWindow.webView;
                // An empty pageUrl loads unconditionally; otherwise the load happens only if it
                // equals the window's favicon URL.
                if (webViewController != null && (TextUtils.isEmpty(pageUrl) || pageUrl.equals(webViewController.getFaviconUrl()))) {
                    webViewController.loadUrl(url);
                }
            }
        }
    }

    @Override
    public final void registerHandler(String str, BitmapCallback bitmapCallback) {
        // Callbacks accumulate per name; registering the same callback twice adds it twice.
        List list = (List) this.handlersByName.get(str);
        if (list == null) {
            list = new ArrayList<>();
            this.handlersByName.put(str, list);
        }
        list.add(bitmapCallback);
    }

    public final void sendWindowMessage(WebWindow webWindow) {
        Message sendMessage = new Message();
        sendMessage.what = 1342;
        sendMessage.obj = webWindow;
        sendMessage(sendMessage);
    }

    private boolean canScrollBack() {
        WebWindow webWindow = getCurrentWebWindow();
        View view;
        boolean scrolled = false;
        // True only for a non-home page whose view is an IWebViewU3 scrolled below the top, and
        // only while the menu panel is enabled.
        if (webWindow != null && !webWindow.isHomePage() && (view = webWindow.getWebView()) instanceof IWebViewU3) {
            scrolled = view.getScrollY() > 0;
        }
        return scrolled && getMenuProvider().isPanelEnabled();
    }

    @Override
    public final void showMenuExitPrompt(int val) {
        // Shown at most once: the flag and the static field are set even when there is no current
        // window or the banner fails to build.
        if (val == HorizonScroller.ACTION_NAVIGATE && !SettingFlags.getFlag("808631FB9BD324FB6F546C4B182E83D9") && !initialized) {
            ThemeManager.getInstance().getCurrentTheme();
            String showAutoContent = ThemeResources.getString(887);
            int id = ViewHelper2.nextId();
            WebWindow webWindow = getCurrentWebWindow();
            if (webWindow != null) {
                BannerBuilder builder = webWindow.createBanner(id);
                ThemeManager.getInstance().getCurrentTheme();
                builder.message = showAutoContent;
                builder.positiveText = ThemeResources.getString(889);
                builder.negativeText = ThemeResources.getString(890);
                builder.listener = new RequestIdMessageListener(this, id);
                BannerItem item = builder.build();
                if (item != null) {
                    // The banner stays for 10000 ms, i.e. 10 s.
                    webWindow.showBanner(item, 10000);
                }
            }
            SettingFlags.setFlag("808631FB9BD324FB6F546C4B182E83D9", true);
            initialized = true;
        }
    }

    @Override
    public final void showSystemUi() {
        // Runs only when immersive mode is supported and a navigation bar exists; reflection
        // failures are swallowed, leaving the UI flags unchanged.
        if (!SystemUtil.isImmersiveUnsupported()) {
            FullScreenController fullScreenHelper = this.mDeviceMgr;
            if (FullScreenController.hasNavigationBar) {
                Window window = fullScreenHelper.activity.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    try {
                        ReflectUtil.invokeMethod(decorView, "setSystemUiVisibility", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(3846)});
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public final void setPaused(boolean z) {
        if (!SystemUtil.isImmersiveUnsupported()) {
            FullScreenController fullScreenHelper = this.mDeviceMgr;
            if (FullScreenController.hasNavigationBar) {
                Window window = fullScreenHelper.activity.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    // A value of 0 clears every system UI flag set earlier.
                    int i = z ? 1792 : 0;
                    try {
                        ReflectUtil.invokeMethod(decorView, "setSystemUiVisibility", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(i)});
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public final void syncPanelState() {
        WebWindow webWindow = getCurrentWebWindow();
        // Needs both a panel manager and a current window; the showing state is copied only when
        // panel 2 exists.
        if (mPanelManager != null && webWindow != null) {
            webWindow.setPanelEnabled(getMenuProvider().isPanelEnabled());
            PopupPanel panel = mPanelManager.getPanel(2);
            if (panel != null) {
                webWindow.setPanelShowing(panel.showing);
            }
        }
    }

    @Override
    public final void resetAnimation() {
        // The animation is reset before message 1792 is handled.
        getAnimationHelper().reset();
        sendMessageSync(1792);
    }

    @Override
    public final String invokeJsApi(WebWindow webWindow, String command, String method, String[] args, String ext) {
        // The security level comes from the current window, not from the webWindow argument.
        int securityLevel = getCurrentWebWindow().getSecurityLevel();
        JsBridge.getInstance();
        return JsBridge.invoke(webWindow, command, method, args, ext, securityLevel);
    }

    // Calls the page's JS function named by the first argument with where the page was opened from.
    private void callPageFromFunction(WebWindow webWindow, String[] args) {
        // Source type 1 gives "Fav", 2 gives "History", anything else or no source gives an empty
        // string.
        String from = "";
        if (webWindow != null) {
            EntrySource source = webWindow.entrySource;
            if (source != null) {
                if (source.sourceType == 1) {
                    from = "Fav";
                } else if (source.sourceType == 2) {
                    from = "History";
                }
            }
            // args[0] is spliced into a javascript: URL, so it must pass isFunctionName. Example:
            // "app.onOpen" with source type 1 gives javascript:app.onOpen('Fav').
            if (args.length > 0 && isFunctionName(args[0])) {
                String function = args[0];
                HashMap map = new HashMap<>();
                map.put("js", "javascript:" + function + "('" + from + "')");
                map.put("url", "");
                map.put("windowID", -1);
                Message message = Message.obtain();
                message.what = 1612;
                message.obj = map;
                sendMessage(message);
            }
        }
    }

    /**
     * Accepts dot-separated Java identifiers. The -1 limit keeps empty parts, so "a.", ".a" and
     * "a..b" fail; "foo.bar" passes, "foo()" fails.
     */
    private static boolean isFunctionName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        for (String part : name.split("\\.", -1)) {
            if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 1; i < part.length(); i++) {
                char c = part.charAt(i);
                if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true only for a known command whose window exists; a missing window returns false
     * even for a known command.
     */
    private static boolean handleNovelCommand(String command, String[] args, String ext, int windowId) {
        if (StringUtils2.equals("extracted_novel", command)) {
            WebWindow webWindow = getWindowById(windowId);
            if (webWindow != null) {
                // Set for foreground and background windows alike; only the current window gets
                // the state refresh and message 1531.
                webWindow.setExtra("extracted_novel_available", Boolean.valueOf(true));
                if (webWindow == getCurrentWebWindow()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ext", ext);
                    bundle.putStringArray("args", args);
                    WebViewController webView = webWindow.webView;
                    bundle.putString("url", webView != null ? webView.getFaviconUrl() : "");
                    EntrySource source = webWindow.entrySource;
                    if (source != null) {
                        // "from" is omitted when the window has no entry source.
                        bundle.putInt("from", source.sourceType);
                    }
                    // Runs before message 1531 is posted, and sees the flag just set to true.
                    updateNovelState(false);
                    if (mDispatcher != null) {
                        Message message = Message.obtain();
                        message.what = 1531;
                        message.setData(bundle);
                        MessageDispatcher.sendMessageDelayed(message, 0L);
                    }
                } else {
                    webWindow.setExtra("extracted_novel_background", Boolean.valueOf(true));
                }
                return true;
            }
        } else if (StringUtils2.equals("getMetaContent", command)) {
            WebWindow webWindow = getWindowById(windowId);
            if (webWindow != null) {
                checkReaderMeta(args, webWindow);
                return true;
            }
        }
        return false;
    }

    /**
     * The first "reader" entry decides. A background window gets only the background flag, and its
     * available flag is left unchanged.
     */
    private static void checkReaderMeta(String[] metas, WebWindow webWindow) {
        if (metas != null && metas.length != 0) {
            boolean found = false;
            for (String meta : metas) {
                if (!StringUtils2.equals(meta, "reader")) {
                    continue;
                }
                if (webWindow == getCurrentWebWindow()) {
                    webWindow.setExtra("extracted_novel_available", Boolean.valueOf(true));
                    updateNovelState(false);
                } else {
                    webWindow.setExtra("extracted_novel_background", Boolean.valueOf(true));
                }
                found = true;
                break;
            }
            if (!found) {
                webWindow.setExtra("extracted_novel_available", Boolean.valueOf(false));
            }
            return;
        }
        // Null or empty metas mark the window as not available.
        webWindow.setExtra("extracted_novel_available", Boolean.valueOf(false));
    }

    /**
     * Posts 1533 with the availability for the current window; with no current window nothing is
     * sent. A home page always reports false.
     */
    static void updateNovelState(boolean checkMeta) {
        WebWindow webWindow = getCurrentWebWindow();
        if (webWindow != null) {
            Bundle bundle = new Bundle();
            if (!webWindow.isHomePage()) {
                Object available = getCurrentWebWindow().getExtra("extracted_novel_available", 0);
                // A stored Boolean is forwarded as is; without one, the bundle always ends with
                // available set to false.
                if (available instanceof Boolean) {
                    bundle.putBoolean("extracted_novel_available", (Boolean) available);
                } else {
                    if (checkMeta) {
                        Object pending = getCurrentWebWindow().getExtra("extracted_novel_available", -1);
                        if (!(pending instanceof Boolean) || !(Boolean) pending) {
                            bundle.putBoolean("extracted_novel_available", false);
                        } else {
                            // Only with checkMeta and a true second lookup is a meta fetch
                            // requested, and the stored flag is reset to false.
                            bundle.putBoolean("extracted_novel_get_meta", true);
                            webWindow.setExtra("extracted_novel_available", Boolean.valueOf(false));
                        }
                    } else {
                        webWindow.setExtra("extracted_novel_available", Boolean.valueOf(false));
                    }
                    bundle.putBoolean("extracted_novel_available", false);
                }
            } else {
                bundle.putBoolean("extracted_novel_available", false);
            }
            Message message = Message.obtain();
            message.setData(bundle);
            message.what = 1533;
            MessageDispatcher.sendMessageDelayed(message, 0L);
        }
    }

    /**
     * Both separators are regular expressions for String.split. Null or blank text yields null,
     * not an empty map.
     */
    private static Map parseKeyValues(String text, String pairSeparator, String keyValueSeparator) {
        Map map;
        if (text != null && text.trim().length() != 0) {
            map = new HashMap<>();
            for (String pair : text.split(pairSeparator)) {
                if (pair.trim().length() != 0) {
                    String[] parts = pair.split(keyValueSeparator);
                    // Pieces that do not split into exactly two parts are dropped, and nothing is
                    // trimmed. Example: "a=1;b=2;c;d=" with ";" and "=" gives {a=1, b=2}. A
                    // repeated key keeps the last value.
                    if (parts.length == 2) {
                        map.put(parts[0], parts[1]);
                    }
                }
            }
        } else {
            map = null;
        }
        return map;
    }

    private static void scheduleSavedPictureTask(String path) {
        if (path != null) {
            String name = new File(path).getName();
            String savedDir = PicViewPaths.getSavedDir();
            // Only files under the saved-pictures directory schedule the task.
            if (path.startsWith(savedDir)) {
                ThreadManager.post(1, new SavedPictureTask(name, savedDir));
            }
        }
    }

    // A stored time of -1 means the prompt for that entrance is not shown again.
    private boolean shouldShowExitPrompt(int cancelEntrance) {
        boolean result = false;
        // Never prompts once send-to-desktop was chosen or a shortcut exists. Entrances other than
        // 0 and 1 never prompt.
        if (!SettingModel.getBooleanValueByKey("intl_exit_has_selected_send_to_desktop") && !ShortcutUtil.isShortcutCreated(mContext)) {
            if (cancelEntrance == 1) {
                long ignoreBackExitTime = SettingModel.getLongValueByKey("intl_ingore_back_exit_time", 0L);
                if (ignoreBackExitTime != -1L) {
                    if (ignoreBackExitTime == 0L) {
                        long referenceTime = SettingFlags.getLongValue("4a5957bc62c1fd91400321689f192ddb");
                        // First prompt: 604800000 ms is 7 days after the reference time, and the
                        // stored value becomes now. Math.abs also counts a clock set backwards.
                        if (Math.abs(System.currentTimeMillis() - referenceTime) >= 604800000L) {
                            addDesktopShortcut(cancelEntrance);
                            SettingModel.setValueByKey("intl_ingore_back_exit_time",
                                    String.valueOf(System.currentTimeMillis()));
                            result = true;
                        }
                    } else if (Math.abs(System.currentTimeMillis() - ignoreBackExitTime) >= 864000000L
                            && SettingModel.getIntValueByKey("StartAppCount_inter", 0) > 20) {
                        addDesktopShortcut(cancelEntrance);
                        SettingModel.setValueByKey("intl_ingore_back_exit_time", "-1");
                        result = true;
                    }
                }
            } else if (cancelEntrance == 0) {
                long ignoreMenuExitTime = SettingModel.getLongValueByKey("intl_ingore_menu_exit_time", 0L);
                if (ignoreMenuExitTime != -1L) {
                    if (ignoreMenuExitTime == 0L) {
                        long referenceTime = SettingFlags.getLongValue("4a5957bc62c1fd91400321689f192ddb");
                        if (Math.abs(System.currentTimeMillis() - referenceTime) >= 604800000L) {
                            addDesktopShortcut(cancelEntrance);
                            SettingModel.setValueByKey("intl_ingore_menu_exit_time",
                                    String.valueOf(System.currentTimeMillis()));
                            result = true;
                        }
                    } else if (Math.abs(System.currentTimeMillis() - ignoreMenuExitTime) >= 864000000L
                            && SettingModel.getIntValueByKey("StartAppCount_inter", 0) > 20) {
                        addDesktopShortcut(cancelEntrance);
                        SettingModel.setValueByKey("intl_ingore_menu_exit_time", "-1");
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    private void addDesktopShortcut(int cancelEntrance) {
        // Entrance 0 records the menu statistic; every other value records the back statistic.
        if (cancelEntrance == 0) {
            StatsModel.addCustomStats("lyn_13");
        } else {
            StatsModel.addCustomStats("lyn_12");
        }
        ExitDialogClickListener messageListener = new ExitDialogClickListener(this, cancelEntrance);
        AlertDialogBuilder dialog = getFootmarkHandler().buildIconDialog(2593, "uc_add_to_desktop.png");
        dialog.setListener(messageListener);
        dialog.show();
    }

    @Override
    public final boolean isMediaPlaying() {
        AbstractVideoPlayer activePlayer = findActivePlayer();
        // Playing here means an unreleased player that is in full screen.
        return activePlayer != null && !activePlayer.released && activePlayer.fullScreen;
    }

    @Override
    public final boolean canShare() {
        return getMenuProvider().isPanelEnabled();
    }

    @Override
    public final void shareCurrentPage() {
        MessageDispatcher.sendEmptyMessageDelayed(1338, 0L);
        StatsModel.addCustomStats("share");
        StatsModel.addCustomStats("lfz_001");
        ShareStats.getInstance();
        ShareStats.onShare();
    }

    @Override
    public final void onAboutMenu() {
        onAboutMenuClicked();
    }

    @Override
    public final void onStatsMenu() {
        handleStatsOnlyMenu();
    }

    @Override
    public final void onSettingsOpened() {
        shareCurrentPage2();
        StatsModel.addMenuStats("a15");
    }

    @Override
    public final void onNavigationBack() {
        countUsageStat();
    }
}
