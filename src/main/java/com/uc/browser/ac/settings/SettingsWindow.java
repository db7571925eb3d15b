/*
 * Builds one settings page as a list of rows and passes the user's changes on to a host object.
 * The constructor asks the subclass for a page number and fills the row list for that page, or
 * reuses it, on the shared SettingItemManager. It runs the list through filterVisible and gives
 * the result to an adapter attached to the list view. After that, listener methods turn row events
 * into host calls: popup values go to setValue, row positions to action 22, and toolbar clicks to
 * an exit or action 24. A tip drawable on the list is set up by setEduTip, faded in when the
 * window state becomes 1, and hidden by stopAnimation.
 */
package com.uc.browser.ac.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.MelvaLor.internet.org.R;
import com.uc.browser.language.LanguageItem;
import com.uc.browser.language.LanguageManager;
import com.uc.browser.preference.settings.SettingListView;
import com.uc.browser.defaultbrowser.item.SettingItem;
import com.uc.browser.defaultbrowser.item.SettingItemManager;
import com.uc.browser.webwindow.AppRatingManager;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.framework.TitleToolbarWindow;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.system.SystemUtil;
import com.uc.widget.toolbar.ToolbarItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This is the base settings window. A subclass chooses a page through getPageType() and a title
 * through getWindowTitle(). The list, adapter and item views are built once in the constructor.
 * Popup choices, progress values and setting changes are routed back to the host given at
 * construction.
 */
public abstract class SettingsWindow extends TitleToolbarWindow implements ToolbarItemCallback, SettingActionListener {
    /**
     * The host passed to the constructor. refreshItems loads row values from it,
     * SettingItemManager.init receives it, and value changes, row offsets and exit requests are
     * sent to it.
     */
    protected SettingsHost callback;

    /**
     * Adapter created once in the constructor. It holds the page's filtered rows and has this
     * window set as its listener.
     */
    protected com.uc.browser.defaultbrowser.item.SettingListView adapter;
    /**
     * Row whose popup showItemPopup opened last. onFinish only clears its highlight and keeps the
     * reference, so a later onProgressChanged2 still writes into this row. It is null until the
     * first popup opens, and both methods do nothing while it is null.
     */
    protected com.uc.browser.ac.settings.SettingItem selectedItem;
    /**
     * Fade animator for the tip. It is created on the first state-1 change that needs the tip and
     * reused after that. While it is null, stopAnimation leaves the tip alpha untouched.
     */
    private ValueAnimator fadeAnimator;

    /**
     * Selects the row list the constructor builds. Values 1 to 10 each pick one list. Any other
     * value reaches the adapter's setItems as null. It is read once, in the constructor.
     */
    protected abstract int getPageType();

    /**
     * Passed to setTitle once during construction. A different return value later does not retitle
     * an open window.
     */
    protected abstract String getWindowTitle();

    /**
     * Reloads every row's value from the host, for use after a setting was changed outside this
     * window. Does nothing when the list view is absent.
     */
    public void refreshItems() {
        if (this.settingView != null) {
            this.settingView.loadValues(this.callback);
        }
    }

    /**
     * getPageType() and getWindowTitle() are both called from this constructor, before any subclass
     * field initializer has run. Implementations must not depend on the subclass's own instance
     * fields.
     */
    public SettingsWindow(Context context, SettingsHost settingsHost) {
        // callback is assigned only after the superclass constructor returns. Any overridden
        // method that runs during that call sees callback as null.
        super(context, settingsHost);
        this.callback = settingsHost;
        ThemeManager.getInstance().getTheme();
        // The manager is initialised with the host before getInstance is read below. The row lists
        // it caches live on the manager instance, not on this window.
        SettingItemManager.init(this.callback);
        // getWindowTitle runs before the list view and adapter exist, so it cannot use them.
        setTitle(getWindowTitle());
        Context mContext = getContext();
        String str = "";
        // The list view is created here only. Every later method except refreshItems and
        // onThemeChange uses it without a null check.
        this.settingView = new SettingListView(mContext, str);
        // The background colour is read from the theme once here. onThemeChange applies it again
        // on each theme change.
        this.settingView.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        SettingListView settingListView = this.settingView;
        if (settingListView != null) {
            this.adapter = new com.uc.browser.defaultbrowser.item.SettingListView(this.mContext, this.callback);
            com.uc.browser.defaultbrowser.item.SettingListView settingAdapter = this.adapter;
            // Setting the adapter's listener to this window sends the adapter's callbacks to the
            // SettingActionListener methods below.
            settingAdapter.listener = this;
            SettingItemManager instance = SettingItemManager.getInstance();
            int type = getPageType();
            List list = null;
            SettingItem item;
            // Each case follows one pattern: build the page's list on the shared manager only
            // while that field is null, then pass it through filterVisible. Because each list is
            // built only once, the ThemeResources strings are resolved at that first build and
            // reused by every later window of the same page.
            switch (type) {
                case 1:
                    // Once basicItems exists, none of the rows below are built again. A row added
                    // here only appears when the field is still null.
                    if (instance.basicItems == null) {
                        if (instance.basicItems == null) {
                            instance.basicItems = new ArrayList();
                        }
                        instance.basicItems.clear();
                        ThemeManager.getInstance().getTheme();
                        // Rows are added in display order, before filtering. KEY_TABS_VIEW,
                        // nav_to_download, MessageManagement and KEY_DEFAULTBROWSER are each added
                        // twice with a different first argument. Both copies stay in the cached
                        // list, and only filterVisible's result reaches the adapter.
                        item = new SettingItem(17, (byte) 7, "UCCustomFontSizeLayout", "UCCustomFontSize", ThemeResources.getString(884), str, null);
                        instance.basicItems.add(item);
                        item = new SettingItem(1, (byte) 1, "KEY_SMART_NOPIC", "KEY_SMART_NOPIC", ThemeResources.getString(210), str, null);
                        instance.basicItems.add(item);
                        item = new SettingItem(16, (byte) 3, "KEY_PAGEMODE", str, ThemeResources.getString(1934), str, null);
                        instance.basicItems.add(item);
                        item = new SettingItem(16, (byte) 2, "KEY_ROTATESCREEN", "KEY_ROTATESCREEN", ThemeResources.getString(1935), str, new String[]{ThemeResources.getString(278), ThemeResources.getString(279), ThemeResources.getString(280)});
                        instance.basicItems.add(item);
                        item = new SettingItem(16, (byte) 3, "KEY_BRIGHTNESS", str, ThemeResources.getString(1936), str, null);
                        instance.basicItems.add(item);
                        item = new SettingItem(16, (byte) 7, "nav_to_gesture_setting", str, ThemeResources.getString(2607), str, null);
                        instance.basicItems.add(item);
                        item = new SettingItem(1, (byte) 3, "KEY_CLOUDACCELERATE", str, ThemeResources.getString(791), ThemeResources.getString(792), null, false, false);
                        instance.basicItems.add(item);
                        item = new SettingItem(1, (byte) 2, "PrereadOptions", "PrereadOptions", ThemeResources.getString(786), ThemeResources.getString(787), new String[]{ThemeResources.getString(788), ThemeResources.getString(789), str, ThemeResources.getString(790)}, true, true);
                        instance.basicItems.add(item);
                        item = new SettingItem(1, (byte) 1, "EnablePreloadReadMode", "EnablePreloadReadMode", ThemeResources.getString(870), str, null);
                        instance.basicItems.add(item);
                        // The tab view row and the row before it are added only when SystemUtil
                        // reports support. The same check further down adds a second pair with
                        // first argument 1, so the two pairs appear or vanish together.
                        if (SystemUtil.isTabsViewSupported()) {
                            item = new SettingItem(16, str);
                            instance.basicItems.add(item);
                            item = new SettingItem(16, (byte) 2, "KEY_TABS_VIEW", "KEY_TABS_VIEW", ThemeResources.getString(2614), null, new String[]{ThemeResources.getString(2615), ThemeResources.getString(2616)});
                            instance.basicItems.add(item);
                        }
                        item = new SettingItem(16, str);
                        instance.basicItems.add(item);
                        item = new SettingItem(16, (byte) 7, "nav_to_speed_and_save", "KEY_TRAFFICSAVE", ThemeResources.getString(1948), str, null);
                        instance.basicItems.add(item);
                        item = new SettingItem(16, (byte) 7, "nav_to_adv_filter", str, ThemeResources.getString(1947), str, null);
                        instance.basicItems.add(item);
                        if (SystemUtil.isTabsViewSupported()) {
                            item = new SettingItem(1, str);
                            instance.basicItems.add(item);
                            item = new SettingItem(1, (byte) 2, "KEY_TABS_VIEW", "KEY_TABS_VIEW", ThemeResources.getString(2614), null, new String[]{ThemeResources.getString(2615), ThemeResources.getString(2616)});
                            instance.basicItems.add(item);
                        }
                        item = new SettingItem(1, str);
                        instance.basicItems.add(item);
                        item = new SettingItem(1, (byte) 1, "KEY_DEFAULTBROWSER", "KEY_DEFAULTBROWSER", ThemeResources.getString(868), str, null);
                        instance.basicItems.add(item);
                        item = new SettingItem(0, str);
                        instance.basicItems.add(item);
                        item = new SettingItem(16, (byte) 7, "nav_to_download", str, ThemeResources.getString(1951), str, null);
                        instance.basicItems.add(item);
                        item = new SettingItem(16, (byte) 7, "MessageManagement", str, ThemeResources.getString(874), str, null);
                        instance.basicItems.add(item);
                        item = new SettingItem(17, (byte) 7, "nav_to_browser_setting", str, ThemeResources.getString(1950), str, null);
                        instance.basicItems.add(item);
                        item = new SettingItem(1, (byte) 7, "nav_to_download", str, ThemeResources.getString(1951), str, null);
                        instance.basicItems.add(item);
                        item = new SettingItem(1, (byte) 7, "MessageManagement", str, ThemeResources.getString(874), str, null);
                        instance.basicItems.add(item);

                        // The language row needs at least two languages. With a null list, an
                        // empty list or a single entry, neither the row before it nor the language
                        // row is added.
                        List languages = LanguageManager.getLanguageList();
                        if (languages != null && languages.size() > 1) {
                            item = new SettingItem(1, str);
                            instance.basicItems.add(item);
                            // The array is filled in the list's iteration order, so option i is
                            // the display name of the i-th language. With three languages the
                            // array holds exactly three names.
                            String[] languageNames = new String[languages.size()];
                            Iterator it = languages.iterator();
                            int i = 0;
                            while (it.hasNext()) {
                                languageNames[i] = ((LanguageItem) it.next()).displayName;
                                i++;
                            }
                            item = new SettingItem(1, (byte) 2, "SystemSettingLang", "SystemSettingLang", ThemeResources.getString(866), null, languageNames);
                            instance.basicItems.add(item);
                        }
                        item = new SettingItem(17, str);
                        instance.basicItems.add(item);
                        item = new SettingItem(16, (byte) 2, "FormSave", "FormSave", ThemeResources.getString(799), ThemeResources.getString(800), new String[]{ThemeResources.getString(801), ThemeResources.getString(802), ThemeResources.getString(803)});
                        instance.basicItems.add(item);
                        item = new SettingItem(17, (byte) 3, "CLEAR_DATA", str, ThemeResources.getString(804), str, null);
                        instance.basicItems.add(item);
                        item = new SettingItem(17, str);
                        instance.basicItems.add(item);
                        item = new SettingItem(16, (byte) 1, "KEY_DEFAULTBROWSER", "KEY_DEFAULTBROWSER", ThemeResources.getString(868), str, null);
                        instance.basicItems.add(item);
                        ThemeManager.getInstance().getTheme();
                        item = new SettingItem(1, (byte) 7, "KEY_TRAFFIC", str, ThemeResources.getString(1937), str, null);
                        instance.basicItems.add(item);
                        item = new SettingItem(1, str);
                        instance.basicItems.add(item);
                        item = new SettingItem(1, (byte) 7, "KEY_ACCOUNT", "KEY_ACCOUNT", ThemeResources.getString(2644), str, null);
                        instance.basicItems.add(item);
                        item = new SettingItem(1, str);
                        instance.basicItems.add(item);
                        item = new SettingItem(16, (byte) 7, "KEY_FEEDBACK", str, ThemeResources.getString(1942), str, null);
                        instance.basicItems.add(item);
                        item = new SettingItem(17, (byte) 7, "KEY_ABOUT_UC", str, ThemeResources.getString(1939), str, null);
                        instance.basicItems.add(item);
                        item = new SettingItem(17, str);
                        instance.basicItems.add(item);
                        // Built with the four-argument constructor, unlike every other row in this
                        // list.
                        item = new SettingItem("RESET_SETTING", str, ThemeResources.getString(869), str);
                        instance.basicItems.add(item);
                        // Version line shown at the bottom of the list
                        item = new SettingItem(17, ThemeResources.getAppName() + " V10.1.2.540", true);
                        item.defaultChecked = true;
                        instance.basicItems.add(item);
                    }
                    // filterVisible receives the cached list, and only its result is shown. Pages
                    // 1 to 10 all end their case this way.
                    list = SettingItemManager.filterVisible(instance.basicItems);
                    break;
                case 2:
                    // The advanced list adds key_help twice, once with (byte) 7 and once with
                    // (byte) 0.
                    if (instance.advancedItems == null) {
                        if (instance.advancedItems == null) {
                            instance.advancedItems = new ArrayList();
                        }
                        instance.advancedItems.clear();
                        ThemeManager.getInstance().getTheme();
                        item = new SettingItem(1, (byte) 7, "KEY_FEEDBACK", str, ThemeResources.getString(217), str, null);
                        instance.advancedItems.add(item);
                        item = new SettingItem(1, (byte) 7, "key_help", str, ThemeResources.getString(1941), str, null);
                        instance.advancedItems.add(item);
                        item = new SettingItem(0, str);
                        instance.advancedItems.add(item);
                        item = new SettingItem(1, (byte) 5, "key_check_update", "key_check_update", ThemeResources.getString(2574), str, null);
                        instance.advancedItems.add(item);
                        item = new SettingItem(0, str);
                        instance.advancedItems.add(item);
                        // The wifi auto-update row is left out when
                        // AppRatingManager.isTargetBrand() returns true. It is the only
                        // conditional row in this list.
                        if (!AppRatingManager.isTargetBrand()) {
                            item = new SettingItem(17, (byte) 1, "DownloadWifiAutoUpdate", "DownloadWifiAutoUpdate", ThemeResources.getString(854), str, null);
                            instance.advancedItems.add(item);
                        }
                        item = new SettingItem(0, str);
                        instance.advancedItems.add(item);
                        item = new SettingItem(1, (byte) 1, "JoinUeImprovement", "JoinUeImprovement", ThemeResources.getString(867), str, null);
                        instance.advancedItems.add(item);
                        item = new SettingItem(16, (byte) 7, "key_agreement", str, ThemeResources.getString(2511), str, null);
                        instance.advancedItems.add(item);
                        item = new SettingItem(0, str);
                        instance.advancedItems.add(item);
                        item = new SettingItem(16, (byte) 0, "key_help", str, ThemeResources.getString(1941), str, null);
                        instance.advancedItems.add(item);
                    }
                    list = SettingItemManager.filterVisible(instance.advancedItems);
                    break;
                case 3:
                    // Page 3 has no build step here. It filters whatever securityItems already
                    // holds on the manager, so it shows only rows put there before this window is
                    // created.
                    list = SettingItemManager.filterVisible(instance.securityItems);
                    break;
                case 4:
                    if (instance.downloadItems == null) {
                        if (instance.downloadItems == null) {
                            instance.downloadItems = new ArrayList();
                        }
                        instance.downloadItems.clear();
                        ThemeManager.getInstance().getTheme();
                        // Seven keys in this list are added once with first argument 1 and again
                        // with 16: StartupOpenPage, IsShowZoomWidget, AnimationIsOpen,
                        // ShowStatusBarOnFullScreen, EnableInputEnhance,
                        // EnableForceDefaultVLinkColor and LinkOpenPolicy. filterVisible decides
                        // which copies are shown.
                        item = new SettingItem(1, (byte) 2, "ImageQuality", "ImageQuality", ThemeResources.getString(774), str, new String[]{ThemeResources.getString(775), ThemeResources.getString(776), ThemeResources.getString(777), ThemeResources.getString(778)});
                        instance.downloadItems.add(item);
                        item = new SettingItem(1, (byte) 1, "EnableSwipeForwardOrBackward", "EnableSwipeForwardOrBackward", ThemeResources.getString(886), str, null);
                        instance.downloadItems.add(item);
                        item = new SettingItem(1, (byte) 1, "StartupOpenPage", "StartupOpenPage", ThemeResources.getString(785), str, null);
                        instance.downloadItems.add(item);
                        item = new SettingItem(1, (byte) 2, "FormSave", "FormSave", ThemeResources.getString(799), ThemeResources.getString(800), new String[]{ThemeResources.getString(801), ThemeResources.getString(802), ThemeResources.getString(803)}, true, true);
                        instance.downloadItems.add(item);
                        item = new SettingItem(1, str);
                        instance.downloadItems.add(item);
                        item = new SettingItem(1, (byte) 2, "KEY_SCROLL_OPT", "KEY_SCROLL_OPT", ThemeResources.getString(209), str, null);
                        instance.downloadItems.add(item);
                        item = new SettingItem(1, (byte) 2, "KEY_ROTATESCREEN", "KEY_ROTATESCREEN", ThemeResources.getString(1935), str, new String[]{ThemeResources.getString(278), ThemeResources.getString(279), ThemeResources.getString(280)});
                        instance.downloadItems.add(item);
                        item = new SettingItem(1, (byte) 3, "KEY_BRIGHTNESS", str, ThemeResources.getString(1936), str, null);
                        instance.downloadItems.add(item);
                        item = new SettingItem(1, str);
                        instance.downloadItems.add(item);
                        item = new SettingItem(1, (byte) 1, "IsShowZoomWidget", "IsShowZoomWidget", ThemeResources.getString(825), str, null);
                        instance.downloadItems.add(item);
                        item = new SettingItem(1, (byte) 1, "AnimationIsOpen", "AnimationIsOpen", ThemeResources.getString(816), str, null);
                        instance.downloadItems.add(item);
                        item = new SettingItem(1, (byte) 1, "ShowStatusBarOnFullScreen", "ShowStatusBarOnFullScreen", ThemeResources.getString(817), ThemeResources.getString(818), null, true, true);
                        instance.downloadItems.add(item);
                        // Both EnableInputEnhance rows, with first arguments 1 and 16, depend on
                        // this same check, so they are added or skipped together.
                        if (!SystemUtil.isInputEnhanceDisabled()) {
                            item = new SettingItem(1, (byte) 1, "EnableInputEnhance", "EnableInputEnhance", ThemeResources.getString(819), ThemeResources.getString(1933), null, true, true);
                            instance.downloadItems.add(item);
                        }
                        item = new SettingItem(1, (byte) 1, "EnableForceDefaultVLinkColor", "EnableForceDefaultVLinkColor", ThemeResources.getString(1622), str, null);
                        instance.downloadItems.add(item);
                        item = new SettingItem(1, (byte) 2, "LinkOpenPolicy", "LinkOpenPolicy", ThemeResources.getString(779), str, new String[]{ThemeResources.getString(780), ThemeResources.getString(781)});
                        instance.downloadItems.add(item);
                        item = new SettingItem(16, (byte) 1, "EnableForceDefaultVLinkColor", "EnableForceDefaultVLinkColor", ThemeResources.getString(1622), str, null);
                        instance.downloadItems.add(item);
                        item = new SettingItem(16, (byte) 2, "LinkOpenPolicy", "LinkOpenPolicy", ThemeResources.getString(779), str, new String[]{ThemeResources.getString(780), ThemeResources.getString(781)});
                        instance.downloadItems.add(item);
                        item = new SettingItem(16, (byte) 1, "LinkUnderline", "LinkUnderline", ThemeResources.getString(824), str, null);
                        instance.downloadItems.add(item);
                        item = new SettingItem(16, (byte) 1, "IsShowZoomWidget", "IsShowZoomWidget", ThemeResources.getString(825), str, null);
                        instance.downloadItems.add(item);
                        if (!SystemUtil.isInputEnhanceDisabled()) {
                            item = new SettingItem(16, (byte) 1, "EnableInputEnhance", "EnableInputEnhance", ThemeResources.getString(819), str, null);
                            instance.downloadItems.add(item);
                        }
                        item = new SettingItem(16, (byte) 1, "ShowStatusBarOnFullScreen", "ShowStatusBarOnFullScreen", ThemeResources.getString(817), str, null);
                        instance.downloadItems.add(item);
                        item = new SettingItem(16, str);
                        instance.downloadItems.add(item);
                        item = new SettingItem(16, (byte) 1, "AnimationIsOpen", "AnimationIsOpen", ThemeResources.getString(816), str, null);
                        instance.downloadItems.add(item);
                        item = new SettingItem(16, (byte) 1, "StartupOpenPage", "StartupOpenPage", ThemeResources.getString(785), str, null);
                        instance.downloadItems.add(item);
                        item = new SettingItem(16, str);
                        instance.downloadItems.add(item);
                        item = new SettingItem(16, (byte) 1, "NovelExtractedModelOpenNew", "NovelExtractedModelOpenNew", ThemeResources.getString(2275), ThemeResources.getString(2276), null);
                        instance.downloadItems.add(item);
                        item = new SettingItem(17, str);
                        instance.downloadItems.add(item);
                        item = new SettingItem(16, (byte) 1, "WebAppMode", "WebAppMode", ThemeResources.getString(795), ThemeResources.getString(796), null);
                        instance.downloadItems.add(item);
                        // The OpenHWAC row exists only when SystemUtil reports hardware
                        // acceleration support. The rest of the list does not depend on it.
                        if (SystemUtil.isHardwareAccelerationSupported()) {
                            item = new SettingItem(17, (byte) 1, "OpenHWAC", "OpenHWAC", ThemeResources.getString(858), ThemeResources.getString(859), null);
                            instance.downloadItems.add(item);
                        }
                        item = new SettingItem(0, str);
                        instance.downloadItems.add(item);
                        item = new SettingItem(1, (byte) 7, "UserAgentType", str, ThemeResources.getString(860), ThemeResources.getString(861), null, true, true);
                        instance.downloadItems.add(item);
                    }
                    list = SettingItemManager.filterVisible(instance.downloadItems);
                    break;
                case 5:
                    if (instance.cacheItems == null) {
                        if (instance.cacheItems == null) {
                            instance.cacheItems = new ArrayList();
                        }
                        instance.cacheItems.clear();
                        ThemeManager.getInstance().getTheme();
                        // This list makes nine add calls, and none of them is conditional.
                        item = new SettingItem(17, (byte) 7, "SavePath", "SavePath", ThemeResources.getString(839), str, null);
                        instance.cacheItems.add(item);
                        // The options array has seven entries, and its first entry is a literal
                        // rather than a resource string.
                        item = new SettingItem(17, (byte) 2, "ConcurrentTaskNum", "ConcurrentTaskNum", ThemeResources.getString(840), str, new String[]{"", ThemeResources.getString(841), ThemeResources.getString(842), ThemeResources.getString(843), ThemeResources.getString(844), ThemeResources.getString(845), ThemeResources.getString(846)});
                        instance.cacheItems.add(item);
                        item = new SettingItem(1, (byte) 2, "TaskCreationNotice", "TaskCreationNotice", ThemeResources.getString(847), str, new String[]{ThemeResources.getString(848), str, ThemeResources.getString(849)});
                        instance.cacheItems.add(item);
                        item = new SettingItem(17, str);
                        instance.cacheItems.add(item);
                        item = new SettingItem(16, (byte) 1, "TaskWifiOnly", "TaskWifiOnly", ThemeResources.getString(1539), str, null);
                        instance.cacheItems.add(item);
                        item = new SettingItem(17, (byte) 1, "DownloadAutoRetryAfterError", "DownloadAutoRetryAfterError", ThemeResources.getString(853), str, null);
                        instance.cacheItems.add(item);
                        item = new SettingItem(16, (byte) 1, "DownloadWifiAutoDownload", "DownloadWifiAutoDownload", ThemeResources.getString(855), str, null);
                        instance.cacheItems.add(item);
                        item = new SettingItem(16, (byte) 1, "DownloadSmartLimitDownload", "DownloadSmartLimitDownload", ThemeResources.getString(1964), ThemeResources.getString(1965), null);
                        instance.cacheItems.add(item);
                        item = new SettingItem(1, (byte) 1, "DownloadNotificationBln", "DownloadNotificationBln", ThemeResources.getString(2413), str, null);
                        instance.cacheItems.add(item);
                    }
                    list = SettingItemManager.filterVisible(instance.cacheItems);
                    break;
                case 6:
                    if (instance.proxyItems == null) {
                        if (instance.proxyItems == null) {
                            instance.proxyItems = new ArrayList();
                        }
                        instance.proxyItems.clear();
                        ThemeManager.getInstance().getTheme();
                        item = new SettingItem(1, (byte) 1, "AutoFontSize", "AutoFontSize", ThemeResources.getString(2585), ThemeResources.getString(2586), null, true, true);
                        instance.proxyItems.add(item);
                        item = new SettingItem(17, (byte) 1, "PageEnableIntelligentLayout", "PageEnableIntelligentLayout", ThemeResources.getString(770), ThemeResources.getString(771), null, true, true);
                        instance.proxyItems.add(item);
                        item = new SettingItem(17, (byte) 1, "PageForceUserScalable", "PageForceUserScalable", ThemeResources.getString(882), ThemeResources.getString(883), null, true, true);
                        instance.proxyItems.add(item);
                    }
                    list = SettingItemManager.filterVisible(instance.proxyItems);
                    // Font size panel is inserted after the first entry, without its own header and footer
                    FontSizePanel fontSizePanel = new FontSizePanel(this.mContext, instance.provider);
                    SettingItem panelItem = new SettingItem(fontSizePanel);
                    fontSizePanel.dividerTop.setVisibility(View.GONE);
                    fontSizePanel.dividerBottom.setVisibility(View.GONE);
                    // Inserting at index 1 needs the filtered list to hold at least one row; with
                    // an empty result, list.add throws IndexOutOfBoundsException. With all three
                    // rows visible the order becomes: AutoFontSize, the panel, the row built with
                    // 0, PageEnableIntelligentLayout, PageForceUserScalable.
                    list.add(1, panelItem);
                    // Added at index 2, so this row always sits directly below the panel, whatever
                    // follows it.
                    list.add(2, new SettingItem(0, str));
                    break;
                case 7:
                    if (instance.displayItems == null) {
                        if (instance.displayItems == null) {
                            instance.displayItems = new ArrayList();
                        }
                        instance.displayItems.clear();
                        ThemeManager.getInstance().getTheme();
                        // KEY_CLOUDACCELERATE is built here as a row with three options. The basic
                        // list builds the same key with (byte) 3 and no options, and each page
                        // keeps its own object.
                        item = new SettingItem(16, (byte) 2, "KEY_CLOUDACCELERATE", "KEY_CLOUDACCELERATE", ThemeResources.getString(791), str, new String[]{ThemeResources.getString(1931), ThemeResources.getString(793), ThemeResources.getString(1932)});
                        instance.displayItems.add(item);
                        item = new SettingItem(17, (byte) 2, "ImageQuality", "ImageQuality", ThemeResources.getString(774), str, new String[]{ThemeResources.getString(775), ThemeResources.getString(776), ThemeResources.getString(777), ThemeResources.getString(778)});
                        instance.displayItems.add(item);
                        item = new SettingItem(17, (byte) 2, "LayoutStyle", "LayoutStyle", ThemeResources.getString(782), str, new String[]{str, ThemeResources.getString(783), ThemeResources.getString(784)});
                        instance.displayItems.add(item);
                        item = new SettingItem(17, str);
                        instance.displayItems.add(item);
                        item = new SettingItem(16, (byte) 1, "PagePreferSimple", "PagePreferSimple", ThemeResources.getString(1963), str, null);
                        instance.displayItems.add(item);
                        item = new SettingItem(17, (byte) 2, "PrereadOptions", "PrereadOptions", ThemeResources.getString(786), ThemeResources.getString(787), new String[]{ThemeResources.getString(788), ThemeResources.getString(789), str, ThemeResources.getString(790)});
                        instance.displayItems.add(item);
                        item = new SettingItem(1, (byte) 1, "EnablePreloadReadMode", "EnablePreloadReadMode", ThemeResources.getString(870), str, null);
                        instance.displayItems.add(item);
                    }
                    list = SettingItemManager.filterVisible(instance.displayItems);
                    break;
                case 8:
                    if (instance.privacyItems == null) {
                        if (instance.privacyItems == null) {
                            instance.privacyItems = new ArrayList();
                        }
                        // The feedback page's rows, which FeedbackSettingWindow handles: the
                        // bug report switch and the home page's country popup.
                        instance.privacyItems.clear();
                        ThemeManager.getInstance().getTheme();
                        item = new SettingItem(1, (byte) 1, "EnableBugsReport", "EnableBugsReport", ThemeResources.getString(2119), str, null);
                        instance.privacyItems.add(item);
                        item = new SettingItem(1, (byte) 2, "navigation_country", "navigation_country", ThemeResources.getString(2120), str, new String[]{ThemeResources.getString(1610), ThemeResources.getString(1611)});
                        instance.privacyItems.add(item);
                    }
                    list = SettingItemManager.filterVisible(instance.privacyItems);
                    break;
                case 9:
                    if (instance.debugItems == null) {
                        if (instance.debugItems == null) {
                            instance.debugItems = new ArrayList();
                        }
                        instance.debugItems.clear();
                        ThemeManager.getInstance().getTheme();
                        // Both debug rows use first argument 16, and neither depends on a
                        // condition.
                        item = new SettingItem(16, (byte) 1, "EnableSwipeForwardOrBackward", "EnableSwipeForwardOrBackward", ThemeResources.getString(886), str, null);
                        instance.debugItems.add(item);
                        item = new SettingItem(16, (byte) 1, "TwoFingerGestureSwitch", "TwoFingerGestureSwitch", ThemeResources.getString(2606), str, null);
                        instance.debugItems.add(item);
                    }
                    list = SettingItemManager.filterVisible(instance.debugItems);
                    break;
                case 10:
                    if (instance.allItems == null) {
                        if (instance.allItems == null) {
                            instance.allItems = new ArrayList();
                        }
                        instance.allItems.clear();
                        ThemeManager.getInstance().getTheme();
                        // The JoinUeImprovement row here uses first argument 16, while the
                        // advanced list builds the same key with 1. The two pages hold separate
                        // objects for that key.
                        item = new SettingItem(16, (byte) 7, "key_user_license", str, ThemeResources.getString(2512), str, null);
                        instance.allItems.add(item);
                        item = new SettingItem(16, (byte) 7, "key_private_statement", str, ThemeResources.getString(2513), str, null);
                        instance.allItems.add(item);
                        item = new SettingItem(16, (byte) 7, "key_experience_improvement_plan", str, ThemeResources.getString(2514), str, null);
                        instance.allItems.add(item);
                        item = new SettingItem(0, str);
                        instance.allItems.add(item);
                        item = new SettingItem(16, (byte) 1, "JoinUeImprovement", "JoinUeImprovement", ThemeResources.getString(867), str, null);
                        instance.allItems.add(item);
                        item = new SettingItem(0, str);
                        instance.allItems.add(item);
                    }
                    list = SettingItemManager.filterVisible(instance.allItems);
                    break;
                // Any other page number leaves list null. It is still passed to setItems, and the
                // list view is still added below.
                default:
                    break;
            }
            // The rows are handed to the adapter before the adapter is given to the list view, so
            // the view receives an adapter that already holds this page's rows.
            settingAdapter.setItems(list);
            settingListView.setData(this.adapter);
        }
        // The list view is added to the content area in every case, and only after the adapter is
        // attached.
        contentView.addView(this.settingView, createSeparatorLayoutParams());
    }

    /**
     * Scans the list view's model in display order and returns the first row whose key equals the
     * argument. Rows with a null key are skipped. It returns null when nothing matches, which is
     * always the case when key itself is null.
     */
    public final com.uc.browser.ac.settings.SettingItem findItem(String key) {
        Iterator it = this.settingView.model.items.iterator();
        while (it.hasNext()) {
            com.uc.browser.ac.settings.SettingItem item = (com.uc.browser.ac.settings.SettingItem) it.next();
            if (item.key != null && item.key.equals(key)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Rows without options are ignored: neither the highlight nor selectedItem changes. Otherwise
     * the previous row's highlight is cleared before the new one is set, so through this method at
     * most one row is highlighted at a time.
     */
    protected final void showItemPopup(com.uc.browser.ac.settings.SettingItem settingItem) {
        if (settingItem.options != null) {
            if (this.selectedItem != null) {
                this.selectedItem.setSelected(false);
            }
            settingItem.setSelected(true);
            this.selectedItem = settingItem;
            int[] location = new int[2];
            // getLocationInWindow fills [x, y] with the row's top-left corner in window
            // coordinates, and x is then moved to the row's right edge. For a row at (16, 320)
            // with width 688, the popup is positioned at (704, 320).
            this.selectedItem.getLocationInWindow(location);
            location[0] = location[0] + this.selectedItem.getWidth();
            ContextMenuDialog popup = ContextMenuDialog.getInstance(this.mContext);
            // The popup receives the row's options, its current int value and this window as the
            // listener.
            popup.setItems(settingItem.options, settingItem.getIntValue(), this);
            popup.setPosition(location[0], location[1]);
            popup.show();
        }
    }

    @Override
    public final void onToolbarClick(ToolbarItem toolbarItem) {
        // Only id 30002 is handled, by calling the host's onWindowExitEvent with true. Other ids
        // do nothing. onItemClick sends action 24 for the same id, so a click that reaches both
        // methods causes both calls.
        switch (toolbarItem.itemId) {
            case 30002:
                this.callback.onWindowExitEvent(true);
        }
    }

    /**
     * Empty hook for changes to a single row. It is not final, so a subclass can override it.
     */
    @Override
    public void onItemChanged(com.uc.browser.ac.settings.SettingItem settingItem) {
    }

    @Override
    public final void onSettingChanged(String key, int position, int offset) {
        SettingItemData settingItemData = new SettingItemData();
        settingItemData.text = key;
        settingItemData.position = position;
        // Row top on screen: the row's top inside the list, minus the list's scroll, plus the
        // list's own top within its parent.
        float top = this.settingView.getItemTop(key) - this.settingView.getScrollY() + this.settingView.getTop();
        ThemeManager.getInstance().getTheme();
        // Adding the row height gives the row's bottom edge, and the caller's offset is then
        // subtracted. With getItemTop 300, scrollY 100, getTop 50, height 48 and offset 20, the
        // value is (int)(48 + 250) - 20 = 278. The float sum is truncated before offset is
        // subtracted.
        settingItemData.offset = ((int) (ThemeResources.getDimension(R.dimen.setting_item_height) + top)) - offset;
        // Action 22 gives the host the key as text, the position unchanged and the computed
        // offset.
        this.callback.performAction(22, settingItemData);
    }

    /**
     * Writes i into the last popup row, then sends that row's key and value to the host. value is
     * read only after setIntValue(i) has run. Nothing happens before any popup has been opened.
     */
    @Override
    public void onProgressChanged2(int i) {
        if (this.selectedItem != null) {
            this.selectedItem.setIntValue(i);
            this.callback.setValue(this.selectedItem.key, this.selectedItem.value);
        }
    }

    @Override
    public final void onFinish() {
        // Only the highlight is cleared here; selectedItem still points at the row.
        if (this.selectedItem != null) {
            this.selectedItem.setSelected(false);
        }
    }

    /**
     * Returns null, so this window supplies no separator view of its own.
     */
    @Override
    public final View createSeparator() {
        return null;
    }

    @Override
    public final void onThemeChange() {
        // The rows are refreshed first, then the background colour is fetched again from the new
        // theme. The superclass update runs last, whether or not the list view exists.
        if (this.settingView != null) {
            this.settingView.refresh();
            ThemeManager.getInstance().getTheme();
            this.settingView.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        }
        super.onThemeChange();
    }

    @Override
    public final void onItemClick(ToolbarItem toolbarItem) {
        // The superclass handles the click first. For id 30002 the host is then asked to act
        // with no argument.
        super.onItemClick(toolbarItem);
        switch (toolbarItem.itemId) {
            case 30002:
                this.callback.performAction(24, (Object) null);
        }
    }

    SettingListView settingView;

    /**
     * dispatchDraw, draw, onLayout, dispatchKeyEvent and onMeasure each set interactionState to 1 before
     * delegating. Any draw, layout, measure or key pass therefore leaves it at 1. A new override
     * of the same kind needs the same line to keep that rule.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        this.interactionState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        this.interactionState = 1;
        super.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        this.interactionState = 1;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        this.interactionState = 1;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.interactionState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Each call overwrites all three keys on the list view and loads the tip drawable again from
     * the current theme. The list view must already exist, so this can only be called after
     * construction.
     */
    public final void setEduTip(String topItemKey, String bottomItemKey, String flagKey) {
        this.settingView.topItemKey = topItemKey;
        this.settingView.bottomItemKey = bottomItemKey;
        this.settingView.flagKey = flagKey;
        ThemeManager.getInstance().getTheme();
        this.settingView.eduDrawable = ThemeResources.getDrawable("setting_edu.9.png");
        // The tip starts fully transparent and only becomes visible through the fade started in
        // onWindowStateChanged.
        this.settingView.eduDrawable.setAlpha(0);
    }

    @Override
    protected void onWindowStateChanged(byte b) {
        super.onWindowStateChanged(b);
        // State 4 cancels the fade and hides the tip. Other states leave a running fade as it is.
        if (b == (byte) 4) {
            stopAnimation();
        }
        // State 1 starts the fade only when the list view reports that the tip is needed.
        // settingView is dereferenced here without a check.
        if (b == 1 && this.settingView.isEduNeeded()) {
            if (this.fadeAnimator == null) {
                // Values run from 0 to 255 over 500 ms per pass. A repeat count of 4 gives five
                // passes, and repeat mode 2 (REVERSE) plays every second pass backwards: 0→255,
                // 255→0, 0→255, 255→0, 0→255. That is about 2.5 s in total, ending at 255 unless
                // cancelled.
                this.fadeAnimator = ValueAnimator.ofInt(0, 255).setDuration(500);
                this.fadeAnimator.setRepeatCount(4);
                this.fadeAnimator.setRepeatMode(2);
                this.fadeAnimator.setInterpolator(new AccelerateInterpolator());
                // The listeners are registered only when the animator is first created.
                // Registering them outside this null check would add another pair on every start
                // and deliver each value more than once.
                this.fadeAnimator.addListener(new PanelAnimatorListener(this));
                this.fadeAnimator.addUpdateListener(new PanelAnimatorUpdateListener(this));
            }
            // The same animator is started on every qualifying state-1 change.
            this.fadeAnimator.start();
        }
    }

    /**
     * Cancels a running fade, and whenever an animator exists it sets the tip alpha to 0, even
     * after a fade that already finished. If no fade was ever created, the alpha is left
     * untouched.
     */
    protected final void stopAnimation() {
        if (this.fadeAnimator != null) {
            if (this.fadeAnimator.isRunning()) {
                this.fadeAnimator.cancel();
            }
            this.settingView.setEduAlpha(0);
        }
    }
}
