/*
 * Derives one integer state for Facebook push notifications and a Facebook user-agent switch, and
 * acts on it. refreshState and syncCookieState compute that state from remote parameters,
 * incognito mode, the "facebookua" addon and the m.facebook.com cookie, then pass it to setState.
 * setState registers or unregisters push through the FacebookPushManager singleton and copies the
 * state into the settings window when that window is on top. Startup and settings notifications,
 * addon callbacks, remote parameter changes and settings-window actions all end in those methods.
 * Push-side callbacks are posted as tasks to a main-looper handler.
 */
package com.MelvaLor.facebook;

import android.graphics.Point;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.CookieManagerAdpater;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.AppFlags;
import com.uc.addon.engine.AddonListener;
import com.uc.addon.engine.AddonWrapper;
import com.uc.browser.UcParams;
import com.uc.browser.animation.BubbleGuideView;
import com.uc.browser.ac.settings.SettingItemData;
import com.uc.browser.openwifi.NetworkHelper;
import com.uc.browser.webwindow.PreloadListener;
import com.uc.browser.webwindow.WebPreloadManager;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.WindowView;
import com.uc.framework.AddonManager;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.widget.panel.clipboard.PanelCallback;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.net.util.UrlParser;
import com.uc.param.sync.CdParamManager;
import com.uc.param.sync.ParamChangeEvent;
import com.uc.param.sync.UcParamListener;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.device.DeviceInfo;
import com.uc.util.device.DeviceInfo2;
import com.uc.util.system.AppInfo;
import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;
import com.uc.util.system.VersionInfo;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One object listens to many sources: window changes, settings-window actions, account exit, push
 * state, addon events, remote parameters, page preloads and dialog keys.
 */
public final class FacebookUaController extends EmptyWindowListener implements FacebookActionListener, AccountExitListener, OnStateListener, AddonListener, UcParamListener, PreloadListener, OnDialogKeyCodeFilter {
    /**
     * Meaningful only once addonLoaded is true; the addon callbacks ignore every event until then.
     */
    private boolean addonEnabled;
    /**
     * Set to true only when refreshState finds the "facebookua" addon, so a missing addon is
     * looked up again on each refresh.
     */
    private boolean addonLoaded;
    private NamedHandler handler;
    private FacebookSettingsWindow panel;
    /**
     * Set when the UA switch changes or cookies are cleared, and consumed by onWindowStateChange
     * to reload an open Facebook page once.
     */
    private boolean refreshOnReturn;
    /**
     * Is 0 until the first evaluation; callers treat 0 and FacebookState.IDLE alike as "not
     * evaluated yet".
     */
    int state;

    @Override
    public final void onStart() {
    }

    /**
     * On first run, when the push manager has no "init" flag, seeds defaults, turns notifications
     * on and stores the client token and push URL. Otherwise, if a language change or settings
     * restore raised the flag below, it rebuilds the user agent, locale and title and then lowers
     * the flag.
     */
    public FacebookUaController() {
        FacebookPushManager instance = FacebookPushManager.getInstance();
        if (!instance.settings.readBoolean("init")) {
            initDefaults();
            FacebookPushManager instance2 = FacebookPushManager.getInstance();
            instance2.saveBooleanSetting("fb_noti_on", true);
            instance2.saveSetting("fb_client_t", "46a8eeeeb1dd90f400a2212d0a120fba");
            instance2.saveSetting("fb_push_url", "https://android.googleapis.com/gcm/send");
            instance2.saveBooleanSetting("fb_gcm_t", true);
            // Written after all the seeding, so if a step fails the next construction runs the
            // whole first-run block again.
            instance.settings.putBoolean("init", true);
        } else if (SettingFlags.getFlag("08BE35013B3887A935C55F4F5BB48BF0")) {
            DeviceInfo2.getInstance();
            instance.setUserAgent(DeviceInfo2.buildUserAgent(0));
            setLocaleFromSystem();
            ThemeManager.getInstance().getCurrentTheme();
            instance.setTitle(ThemeResources.getString(2663));
            SettingFlags.setFlag("08BE35013B3887A935C55F4F5BB48BF0", false);
        }
        // Bound to the main looper, so tasks posted by the on* callbacks run on the UI thread
        // whichever thread calls them.
        this.handler = new NamedHandler(getClass().getName(), Looper.getMainLooper());
        // These six keys reach onUcParamChange, which stores them in the push manager and reacts
        // to them.
        CdParamManager paramManager = CdParamManager.getInstance();
        paramManager.registerListener("fb_gcm_t", this);
        paramManager.registerListener("fb_noti_sys", this);
        paramManager.registerListener("fb_noti_on", this);
        paramManager.registerListener("fb_client_t", this);
        paramManager.registerListener("fb_push_url", this);
        paramManager.registerListener("fb_faster_on", this);
    }

    /**
     * Builds a dialog with a RegisterSuccessView body and one OK button, and highlights the close
     * button. This controller is its listener, so presses go through onButtonCheck.
     */
    private void showInfoDialog() {
        ThemeManager.getInstance().getCurrentTheme();
        AlertDialogBuilder builder = AlertDialogBuilder.create(this.mContext);
        builder.setTitle(ThemeResources.getString(2664));
        builder.setTitleIcon("dialog_title_default_icon.png");
        builder.setContentView(new RegisterSuccessView(this.mContext));
        builder.addOkButton();
        builder.window.highlightViewId = AbstractDialog.closeButtonId;
        builder.setListener(this);
        builder.show();
    }

    /**
     * Runs only while a reload is pending and the window state is 4 or 5. If the current web
     * window shows a non-home page whose host equals the m.facebook.com host, it sends message
     * 1245. The pending flag is then cleared whether or not a message was sent.
     */
    @Override
    public final void onWindowStateChange(byte windowState) {
        super.onWindowStateChange(windowState);
        if (this.refreshOnReturn && (windowState == 4 || windowState == 5)) {
            WindowView currentWindow = this.mWindowMgr.getCurrentWindow();
            if (currentWindow instanceof WebWindow) {
                WebWindow webWindow = (WebWindow) currentWindow;
                String currentUrl = webWindow.getCurrentUrl();
                if (!webWindow.isHomePageShowing() && !StringUtils2.isEmpty(currentUrl)) {
                    if (StringUtils2.equals(URLUtil.getHostFromUrl("https://m.facebook.com"), URLUtil.getHostFromUrl(currentUrl))) {
                        sendMessage(1245);
                    }
                }
            }
            this.refreshOnReturn = false;
        }
    }

    /**
     * Message 1831 opens the settings window. It evaluates the state first if needed, creates the
     * window once and afterwards only reloads its settings, gives it the current state and pushes
     * it. Message 1832 stores the UA flag as "0" without calling applyUaSwitch.
     */
    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1831) {
            if (this.state == 0 || this.state == FacebookState.IDLE) {
                refreshState();
            }
            if (this.panel == null) {
                this.panel = new FacebookSettingsWindow(this.mContext, this, this);
            } else {
                this.panel.reloadSettings();
            }
            this.panel.setState(this.state);
            this.mWindowMgr.pushWindow(this.panel, true);
        } else if (message.what == 1832) {
            SettingModel.setValueByKey("FLAG_ENABLE_FACEBOOK_UA", "0");
        }
    }

    @Override
    public final void notify(NotifyEvent event) {
        if (event.id == NotificationCenter.STARTUP_COMPLETED) {
            // On a first install where fb_faster_on has not already decided the switch, low-end
            // devices get the UA enabled. If detection throws, the UA is disabled. Every other
            // start reapplies the saved flag.
            if (SettingModel.getBooleanValueByKey("InstallIsFirstInstall")
                    && !SettingFlags.getFlag("300E36FE6F2486DF5A4E5059DF948519")) {
                boolean enable;
                try {
                    enable = AppInfo.isLowEndDevice();
                } catch (Throwable t) {
                    enable = false;
                    ErrorReporter.reportError();
                }
                applyUaSwitch(enable);
            } else {
                applyUaSwitch(SettingModel.getBooleanValueByKey("FLAG_ENABLE_FACEBOOK_UA"));
            }
            // Register this controller as a preload listener for the Facebook host
            WebPreloadManager preloadManager = WebPreloadManager.getInstance();
            if (!StringUtils2.isEmpty("https://m.facebook.com") && this != null) {
                String host = null;
                try {
                    host = new UrlParser("https://m.facebook.com").host;
                } catch (Exception e) {
                    ErrorReporter.report();
                }
                if (!StringUtils2.isEmpty(host)) {
                    // The host map and its list are created lazily. The contains check keeps this
                    // controller from being added twice if startup is notified again.
                    if (preloadManager.listeners == null) {
                        preloadManager.listeners = new HashMap<>();
                    }
                    List listeners;
                    if (!preloadManager.listeners.containsKey(host)) {
                        listeners = new ArrayList<>();
                        preloadManager.listeners.put(host, listeners);
                    } else {
                        listeners = (List) preloadManager.listeners.get(host);
                    }
                    if (listeners != null && !listeners.contains(this)) {
                        listeners.add(this);
                    }
                }
            }
            AddonManager.getInstance().addListener(this);
            FacebookPushManager manager = FacebookPushManager.getInstance();
            manager.callback = this;
            // After an app upgrade the stored user agent is rebuilt, so push requests carry the
            // current browser UA.
            if (SystemHelper.isUpgraded(this.mContext)) {
                DeviceInfo2.getInstance();
                manager.setUserAgent(DeviceInfo2.buildUserAgent(0));
            }
            if (manager.getBooleanSetting("fb_noti_on")) {
                // The alarm is scheduled on the first start of each day only, but registration is
                // checked on every start.
                if (VersionInfo.isFirstStartToday(this.mContext)) {
                    FacebookPushManager.scheduleDailyAlarm(this.mContext);
                }
                manager.ensureRegistered(this.mContext);
            } else {
                FacebookPushManager.cancelDailyAlarm(this.mContext);
            }
        } else {
            if (event.id == NotificationCenter.SETTING_CHANGED) {
                // The event data must be the changed key as a String; other payloads are ignored.
                if (!(event.data instanceof String)) {
                    return;
                }
                String key = (String) event.data;
                // UBIDn updates the device name and falls through to refreshState.
                // SystemSettingLang only raises the flag the constructor checks on the next start.
                // IsNoFootmark refreshes only when incognito mode really changed. Other keys do
                // nothing.
                if (!"UBIDn".equals(key)) {
                    if ("SystemSettingLang".equals(key)) {
                        SettingFlags.setFlag("08BE35013B3887A935C55F4F5BB48BF0", true);
                        return;
                    }
                    if ("IsNoFootmark".equals(key)) {
                        FacebookPushManager manager = FacebookPushManager.getInstance();
                        boolean incognito = SettingModel.getBooleanValueByKey("IsNoFootmark");
                        if (incognito != manager.isIncognito()) {
                            manager.setIncognito(incognito);
                            refreshState();
                            return;
                        }
                    }
                    return;
                }
                FacebookPushManager.getInstance().setDeviceName(SettingModel.getValueByKey("UBIDn"));
            } else if (event.id == NotificationCenter.SETTINGS_RESTORED) {
                initDefaults();
                SettingFlags.setFlag("08BE35013B3887A935C55F4F5BB48BF0", true);
            } else if (event.id != NotificationCenter.NOTIFY_ID_9 || this.state != 0 && this.state != FacebookState.IDLE) {
                return;
            }
            refreshState();
        }
    }

    /**
     * Addon events count only after refreshState has found the addon. Adding or updating
     * "facebookua" sets addonEnabled to false and then re-evaluates.
     */
    @Override
    public final void onAdded(AddonWrapper addonWrapper) {
        if (this.addonLoaded && addonWrapper.getAddonInfo() != null && "facebookua".equals(addonWrapper.getAddonInfo().id)) {
            this.addonEnabled = false;
            refreshState();
        }
    }

    @Override
    public final void onUpdated(AddonWrapper addonWrapper) {
        if (this.addonLoaded && addonWrapper.getAddonInfo() != null && "facebookua".equals(addonWrapper.getAddonInfo().id)) {
            this.addonEnabled = false;
            refreshState();
        }
    }

    /**
     * Removing "facebookua" sets addonEnabled to true before re-evaluating.
     */
    @Override
    public final void onRemoved(AddonWrapper addonWrapper) {
        if (this.addonLoaded && addonWrapper.getAddonInfo() != null && "facebookua".equals(addonWrapper.getAddonInfo().id)) {
            this.addonEnabled = true;
            refreshState();
        }
    }

    /**
     * Copies the addon's own enabled flag before re-evaluating.
     */
    @Override
    public final void onStatusChanged(AddonWrapper addonWrapper, int status) {
        if (this.addonLoaded && addonWrapper.getAddonInfo() != null && "facebookua".equals(addonWrapper.getAddonInfo().id)) {
            this.addonEnabled = addonWrapper.isEnabled();
            refreshState();
        }
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onListUpdated(ArrayList arrayList) {
    }

    /**
     * Checks run in this order: notifications off gives DISABLED, no GCM support gives
     * GCM_UNSUPPORTED, incognito gives INCOGNITO, and a build without addon support gives IDLE.
     * With addon support, a missing addon gives IDLE, a disabled addon gives DISABLED, and an
     * enabled one hands over to syncCookieState.
     */
    final void refreshState() {
        if (!FacebookPushManager.getInstance().getBooleanSetting("fb_noti_on")) {
            setState(FacebookState.DISABLED);
        } else if (!FacebookPushManager.isGcmSupported(this.mContext)) {
            setState(FacebookState.GCM_UNSUPPORTED);
        } else if (SettingModel.getBooleanValueByKey("IsNoFootmark")) {
            setState(FacebookState.INCOGNITO);
        } else if (AppFlags.addonSupported) {
            if (this.addonLoaded) {
                if (this.addonEnabled) {
                    syncCookieState();
                } else {
                    setState(FacebookState.DISABLED);
                }
            } else {
                AddonWrapper findAddon = AddonManager.getInstance().findAddon("facebookua");
                if (findAddon != null) {
                    this.addonLoaded = true;
                    this.addonEnabled = findAddon.isEnabled();
                    if (this.addonEnabled) {
                        syncCookieState();
                    } else {
                        setState(FacebookState.DISABLED);
                    }
                } else {
                    setState(FacebookState.IDLE);
                }
            }
        } else {
            setState(FacebookState.IDLE);
        }
    }

    /**
     * Compares the browser's m.facebook.com cookie with the copy saved in the push manager. Only
     * when they differ does it parse the cookie, take c_user as the user id, and store the new id
     * and cookie. For example, "c_user=123; xs=a%3Db" yields user id "123" and xs "a=b".
     */
    private void syncCookieState() {
        boolean userChanged = false;
        FacebookPushManager manager = FacebookPushManager.getInstance();
        String savedCookie = manager.getCookie();
        WebPreloadManager.getInstance();
        String cookie = CookieManagerAdpater.getInstance().getCookie("https://m.facebook.com");
        String userId = manager.getUserId();
        if (!StringUtils2.equals(cookie, savedCookie)) {
            HashMap hashMap = new HashMap();
            if (cookie != null) {
                for (String pair : StringUtils2.split(cookie, ";")) {
                    String[] parts = StringUtils2.split(pair, "=");
                    // Entries that do not split into exactly two parts are skipped, and names and
                    // values are URL-decoded.
                    if (parts.length == 2 && parts[0] != null && parts[1] != null) {
                        hashMap.put(urlDecode(parts[0]), urlDecode(parts[1]));
                    }
                }
            }
            String cookieUserId = (String) hashMap.get("c_user");
            // A null userId against a null c_user counts as the same user, so no change is
            // reported.
            userChanged = !StringUtils2.equals(userId, cookieUserId);
            if (userChanged) {
                manager.setUserId(cookieUserId);
            }
            manager.setCookie(cookie);
            userId = cookieUserId;
        }
        // Push is dropped when the user changed, no usable id exists or push is turned off. The
        // setState call below may register again.
        if (userChanged || !isUsableCookie(userId) || !manager.isPushEnabled()) {
            manager.unregisterPush(this.mContext);
        }
        // With no usable id the state is LOGGED_OUT, with push off it is PUSH_DISABLED, and
        // otherwise REGISTERED or UNREGISTERED according to isFbRegistered.
        if (isUsableCookie(userId)) {
            if (manager.isPushEnabled()) {
                if (!manager.isFbRegistered()) {
                    setState(FacebookState.UNREGISTERED);
                } else {
                    setState(FacebookState.REGISTERED);
                }
            } else {
                setState(FacebookState.PUSH_DISABLED);
            }
        } else {
            setState(FacebookState.LOGGED_OUT);
        }
    }

    /**
     * Rejects empty ids and any value containing "delete", so "deleted" is not taken as a
     * signed-in user.
     */
    private static boolean isUsableCookie(String str) {
        return !StringUtils2.isEmpty(str) && !str.contains("delete");
    }

    /**
     * Trims the input and decodes it as UTF-8. Empty input and malformed escapes such as "%zz"
     * both yield "".
     */
    private static String urlDecode(String str) {
        if (!StringUtils2.isEmpty(str)) {
            try {
                str = URLDecoder.decode(str.trim(), "UTF-8");
                return str;
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                ErrorReporter.report();
            }
        }
        return "";
    }

    /**
     * Opens m.facebook.com through request message 1153, sent synchronously, and counts the "fb1"
     * stat.
     */
    @Override
    public final void onLoginClicked() {
        PageOpenRequest pageOpenRequest = new PageOpenRequest();
        pageOpenRequest.url = "https://m.facebook.com";
        Message message = new Message();
        message.what = 1153;
        message.obj = pageOpenRequest;
        sendMessageSync(message);
        StatsModel.addCustomStats("fb1");
    }

    /**
     * Offers the account exit panel only in the three signed-in states; confirming it calls
     * onExitConfirmed.
     */
    @Override
    public final void onAvatarClicked() {
        if (this.state == FacebookState.UNREGISTERED || this.state == FacebookState.PUSH_DISABLED || this.state == FacebookState.REGISTERED) {
            AccountExitPanel accountExitPanel = new AccountExitPanel(this.mContext);
            accountExitPanel.exitListener = this;
            accountExitPanel.show();
        }
    }

    /**
     * An unevaluated or IDLE state gets a full refreshState. DISABLED, GCM_UNSUPPORTED and
     * INCOGNITO stay unchanged. Cookie-derived states re-check the cookie.
     */
    @Override
    public final void onAttach() {
        if (this.state != 0 && this.state != FacebookState.IDLE) {
            if (this.state != FacebookState.DISABLED && this.state != FacebookState.GCM_UNSUPPORTED && this.state != FacebookState.INCOGNITO) {
                syncCookieState();
            }
        } else {
            refreshState();
        }
    }

    /**
     * Only in cookie-derived states does it tell the push manager the account is gone and move to
     * LOGGED_OUT.
     */
    @Override
    public final void onDetach() {
        if (this.state != 0 && this.state != FacebookState.IDLE && this.state != FacebookState.DISABLED && this.state != FacebookState.GCM_UNSUPPORTED && this.state != FacebookState.INCOGNITO) {
            FacebookPushManager.getInstance().onAccountRemoved(this.mContext);
            setState(FacebookState.LOGGED_OUT);
        }
    }

    /**
     * This and the next five callbacks only post a task to the main-looper handler, so the work
     * runs later on the UI thread rather than inside the caller.
     */
    @Override
    public final void onRetryLogin() {
        this.handler.post(new RetryLoginTask(this));
    }

    @Override
    public final void onNoOpRequested() {
        this.handler.post(new NoOpTask(this));
    }

    @Override
    public final void onShowResult() {
        this.handler.post(new ShowResultTask(this));
    }

    @Override
    public final void onEnableRequested() {
        this.handler.post(new EnableFacebookTask(this));
    }

    @Override
    public final void onRefreshAccount() {
        this.handler.post(new RefreshAccountTask(this));
    }

    @Override
    public final void onConnectTimeout() {
        this.handler.post(new ConnectTimeoutTask(this));
    }

    @Override
    public final void performAction(int action, Object obj) {
    }

    @Override
    public final void setValue(String key, String value) {
    }

    /**
     * Reseeds the push manager from current browser settings: push on, device name, incognito
     * flag, user agent, title and locale. It runs on first start and after a settings restore.
     */
    static void initDefaults() {
        FacebookPushManager instance = FacebookPushManager.getInstance();
        instance.setPushEnabled(true);
        instance.setDeviceName(SettingModel.getValueByKey("UBIDn"));
        instance.setIncognito(SettingModel.getBooleanValueByKey("IsNoFootmark"));
        DeviceInfo2.getInstance();
        instance.setUserAgent(DeviceInfo2.buildUserAgent(0));
        ThemeManager.getInstance().getCurrentTheme();
        instance.setTitle(ThemeResources.getString(2663));
        setLocaleFromSystem();
    }

    /**
     * Converts the system locale to language_COUNTRY: "en-gb" gives "en_GB", and a bare "ru", "vi"
     * or "id" gets a fixed country. Any other shape uses the device country code, or "US" when it
     * is null, so "fr" with country "ca" gives "fr_CA".
     */
    private static void setLocaleFromSystem() {
        String[] parts = StringUtils2.split(SystemUtil.getLocaleString(), "-");
        String locale;
        CharSequence[] pieces;
        if (parts.length == 2) {
            pieces = new CharSequence[3];
            pieces[0] = parts[0];
            pieces[1] = "_";
            pieces[2] = parts[1].toUpperCase();
            locale = StringUtils2.concat(pieces);
        } else if ("ru".equals(parts[0])) {
            locale = "ru_RU";
        } else if ("vi".equals(parts[0])) {
            locale = "vi_VN";
        } else if ("id".equals(parts[0])) {
            locale = "id_ID";
        } else {
            String country = SystemUtil.getCountryCode();
            pieces = new CharSequence[3];
            pieces[0] = parts[0];
            pieces[1] = "_";
            pieces[2] = country == null ? "US" : country.toUpperCase();
            locale = StringUtils2.concat(pieces);
        }
        FacebookPushManager.getInstance().settings.putValue("locale", locale);
    }

    /**
     * Answers the settings window for two keys: the stored UA flag, and push as "1" or "0". Any
     * other key returns null.
     */
    @Override
    public final String getValue(String str) {
        if ("FLAG_ENABLE_FACEBOOK_UA".equals(str)) {
            return SettingModel.getValueByKey("FLAG_ENABLE_FACEBOOK_UA");
        }
        if ("enable_push".equals(str)) {
            if (FacebookPushManager.getInstance().isPushEnabled()) {
                return "1";
            }
            return "0";
        }
        return null;
    }

    /**
     * Turning the UA on or off applies the switch at once and queues a reload of an open Facebook
     * page. It shows an explanation dialog only the first time, marks Facebook as visited and
     * counts a stat. Changing push stores the choice and re-derives the cookie state, which may
     * register or unregister push.
     */
    @Override
    public final void setFlag(String str, String str2) {
        if ("FLAG_ENABLE_FACEBOOK_UA".equals(str)) {
            boolean equals = "1".equals(str2);
            applyUaSwitch(equals);
            this.refreshOnReturn = true;
            if (!SettingFlags.getFlag("AA7F1D02C231FBFA28516CFC2D03B78F")) {
                ThemeManager.getInstance().getCurrentTheme();
                String text = "1".equals(str2) ? ThemeResources.getString(1978) : ThemeResources.getString(1977);
                AlertDialogBuilder alertDialogBuilder = AlertDialogBuilder.create(this.mContext);
                alertDialogBuilder.setMessage(text);
                alertDialogBuilder.setMessageCentered();
                alertDialogBuilder.addOkButton();
                alertDialogBuilder.show();
                SettingFlags.setFlag("AA7F1D02C231FBFA28516CFC2D03B78F", true);
            }
            if (!SettingModel.getBooleanValueByKey("flag_had_visited_fb")) {
                SettingModel.setValueByKey("flag_had_visited_fb", "1");
            }
            StatsModel.addCustomStats(equals ? "lyn_2" : "lyn_3");
        } else if ("enable_push".equals(str)) {
            FacebookPushManager.getInstance().setPushEnabled("1".equals(str2));
            syncCookieState();
            StatsModel.addCustomStats("fb3");
        }
    }

    /**
     * Opens the remotely configured settings URL in a new foreground window without the cache, and
     * cancels any pending page reload.
     */
    @Override
    public final void onHintClicked() {
        this.refreshOnReturn = false;
        PageOpenRequest pageOpenRequest = new PageOpenRequest();
        pageOpenRequest.url = CdParamManager.getInstance().getParamValue("fb_setting_url");
        pageOpenRequest.newWindow = true;
        pageOpenRequest.foreground = true;
        pageOpenRequest.useCache = false;
        pageOpenRequest.fromSetting = true;
        Message message = new Message();
        message.what = 1153;
        message.obj = pageOpenRequest;
        sendMessageSync(message);
    }

    /**
     * Only the PENDING state reacts, moving to UNREGISTERED.
     */
    @Override
    public final void onSecondaryClicked() {
        if (this.state == FacebookState.PENDING) {
            setState(FacebookState.UNREGISTERED);
        }
    }

    /**
     * Stores each remote parameter in the push manager and returns false in every branch. A change
     * of client token or push URL forces re-registration, but only when already registered.
     */
    @Override
    public final boolean onUcParamChange(int source, String key, String value) {
        FacebookPushManager instance = FacebookPushManager.getInstance();
        if ("fb_gcm_t".equals(key)) {
            instance.saveBooleanSetting("fb_gcm_t", "1".equals(value));
        } else if ("fb_noti_sys".equals(key)) {
            instance.saveBooleanSetting("fb_noti_sys", "1".equals(value));
        } else if ("fb_noti_on".equals(key)) {
            boolean equals = "1".equals(value);
            instance.saveBooleanSetting("fb_noti_on", equals);
            refreshState();
            if (equals) {
                FacebookPushManager.scheduleDailyAlarm(this.mContext);
            }
        } else if ("fb_client_t".equals(key)) {
            if (!StringUtils2.equals(value, instance.getSetting("fb_client_t"))) {
                instance.saveSetting("fb_client_t", value);
                if (instance.isFbRegistered()) {
                    instance.clearFbRegistered();
                    instance.ensureRegistered(this.mContext);
                }
            }
        } else if ("fb_push_url".equals(key)) {
            if (!StringUtils2.equals(value, instance.getSetting("fb_push_url"))) {
                instance.saveSetting("fb_push_url", value);
                if (instance.isFbRegistered()) {
                    instance.clearFbRegistered();
                    instance.ensureRegistered(this.mContext);
                }
            }
        } else if ("fb_faster_on".equals(key) && !StringUtils2.isEmpty(value)) {
            // Values from the sync source apply whenever they change. From any other source, a
            // value applies only once, and the flag set here also stops the first-install low-end
            // default in notify.
            if (source == ParamChangeEvent.SYNC_SOURCE) {
                if (!StringUtils2.equals(value, instance.getSetting("fb_faster_on"))) {
                    applyNetworkUa(value);
                    instance.saveSetting("fb_faster_on", value);
                }
            } else if (!SettingFlags.getFlag("300E36FE6F2486DF5A4E5059DF948519")) {
                applyNetworkUa(value);
                SettingFlags.setFlag("300E36FE6F2486DF5A4E5059DF948519", true);
            }
        }
        return false;
    }

    /**
     * Stores the flag as "1" or "0". When it is enabled and the "fblite" parameter is non-empty
     * and not "0", it installs that UA with its placeholders replaced and maps the "facebook" UA
     * type to it. Otherwise "facebook" gets the UA type used for "InterOtherHost".
     */
    private static void applyUaSwitch(boolean enable) {
        SettingModel.setValueByKey("FLAG_ENABLE_FACEBOOK_UA", enable ? "1" : "0");
        String userAgent = UcParams.getParam("fblite");
        if (enable && !TextUtils.isEmpty(userAgent) && !"0".equals(userAgent)) {
            String resolved = SettingModel.replaceUAHolder(userAgent);
            CoreFactory.getUserAgent().setUserAgent("fblite", resolved);
            SettingModel.setUATypeInUASwitcher("facebook", "fblite");
        } else {
            SettingModel.setUATypeInUASwitcher("facebook", SettingModel.getUAType("InterOtherHost"));
        }
    }

    /**
     * Returns false for every button.
     */
    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int buttonId) {
        int closeButtonId = AbstractDialog.closeButtonId;
        return false;
    }

    // Enables the Facebook UA when the current network is at least as fast as the given threshold
    private void applyNetworkUa(String threshold) {
        // The threshold is compared with "2g", "3g" and "wf". On Wi-Fi only "wf" enables. On
        // generations 1 to 3, "2g", "3g" or "wf" enables. On generation 4, "3g" or "wf" enables.
        // Any other generation, or an exception, disables. The settings window then reloads so it
        // shows the new switch.
        boolean enable = true;
        boolean matched = false;
        try {
            if (!NetworkHelper.isWifiConnected(this.mContext)) {
                switch (NetworkHelper.getNetworkGeneration(NetworkHelper.getNetworkType(this.mContext))) {
                    case 1:
                    case 2:
                    case 3:
                        if (!"2g".equals(threshold) && !"3g".equals(threshold) && !"wf".equals(threshold)) {
                            enable = matched;
                        }
                        break;
                    case 4:
                        if (!"3g".equals(threshold) && !"wf".equals(threshold)) {
                            enable = matched;
                            break;
                        }
                        matched = true;
                        enable = matched;
                        break;
                    default:
                        enable = matched;
                        break;
                }
            } else if (!"wf".equals(threshold)) {
                enable = false;
            }
        } catch (Throwable t) {
            enable = false;
            ErrorReporter.reportWarning();
        }
        applyUaSwitch(enable);
        if (this.panel != null) {
            this.panel.reloadSettings();
        }
    }

    /**
     * Maps the two settings keys to bubble panels 27 and 28 and ignores other keys. The bubble is
     * first measured at anchor 0,0 and centred. If the centre lies right of the item position
     * minus the arrow offset, it is pinned to the left margin. For example, with a 1080 screen and
     * a 600 bubble, x is 240; an item at 200 with arrow offset 30 gives 170, so x becomes the
     * margin.
     */
    @Override
    public final void showTip(SettingItemData settingItemData) {
        String key = settingItemData.text;
        int panelId;
        if ("FLAG_ENABLE_FACEBOOK_UA".equals(key)) {
            panelId = 27;
        } else if ("enable_push".equals(key)) {
            panelId = 28;
        } else {
            panelId = -1;
        }
        if (panelId > 0) {
            ThemeManager.getInstance().getCurrentTheme();
            BubbleGuideView bubbleGuideView = (BubbleGuideView) this.mPanelManager.getPanel(panelId, (PanelCallback) null);
            bubbleGuideView.setSize(0, 0);
            int panelDx = (int) ThemeResources.getDimension(R.dimen.setting_buble_panel_dx);
            bubbleGuideView.maxWidth = DeviceInfo.screenWidth - panelDx * 2;
            bubbleGuideView.anchorPoint = new Point(0, 0);
            bubbleGuideView.pivotX = 0.5F;
            bubbleGuideView.resizeToContent();
            float x = (DeviceInfo.screenWidth - bubbleGuideView.getMeasuredWidth()) / 2.0F;
            if (x > settingItemData.position - ThemeResources.getDimension(R.dimen.setting_bubble_panel_arrow_dx)) {
                x = ThemeResources.getDimension(R.dimen.setting_buble_panel_dx);
            }
            float y = settingItemData.offset;
            // A bubble that would run past the bottom is moved up by setting_buble_dy, and the
            // arrow side becomes 3.
            if (bubbleGuideView.getMeasuredHeight() + y > DeviceInfo.screenHeight + ThemeResources.getDimension(R.dimen.setting_buble_dy)) {
                bubbleGuideView.finishDelayed(false);
                bubbleGuideView.setArrowSide(3);
                y -= ThemeResources.getDimension(R.dimen.setting_buble_dy);
            } else {
                bubbleGuideView.finishDelayed(true);
                bubbleGuideView.setArrowSide(2);
            }
            bubbleGuideView.anchorPoint = new Point((int) x, (int) y);
            // Sets the arrow's relative position within the bubble so that it points at the item,
            // then measures again with the final anchor.
            bubbleGuideView.pivotX = (settingItemData.position - x) / bubbleGuideView.getMeasuredWidth();
            bubbleGuideView.resizeToContent();
            this.mPanelManager.showPanel(panelId, true);
        }
    }

    /**
     * Only in signed-in states does it remove cookies for the root domain of m.facebook.com, queue
     * a page reload and count a stat. It then re-derives the state from the remaining cookie.
     */
    @Override
    public final void onExitConfirmed() {
        if (this.state == FacebookState.UNREGISTERED || this.state == FacebookState.PUSH_DISABLED || this.state == FacebookState.REGISTERED) {
            String[] domains = {URLUtil.getRootHostFromUrl("https://m.facebook.com")};
            CoreFactory.getCookieManager().removeCookiesForDomains(domains);
            this.refreshOnReturn = true;
            syncCookieState();
            StatsModel.addCustomStats("fb2");
        }
    }

    /**
     * Does nothing when the state is unchanged, so registration side effects run once per
     * transition. StateSwitchMap.cases is indexed by state minus 1, so newState must be at least
     * 1. The panel gets the new state only while it is the current window; handleMessage passes
     * the state again when it reopens the panel.
     */
    void setState(int newState) {
        if (this.state != newState) {
            this.state = newState;
            // case 1 keeps the push registration, cases 2-5 drop it
            switch (StateSwitchMap.cases[this.state - 1]) {
                case 1:
                    FacebookPushManager.getInstance().ensureRegistered(this.mContext);
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    FacebookPushManager.getInstance().unregisterPush(this.mContext);
                    break;
                default:
                    break;
            }
            if (this.panel != null && this.mWindowMgr.getCurrentWindow() == this.panel) {
                this.panel.setState(newState);
            }
        }
    }
}
