/*
 * Dispatches upgrade-related messages, notifications and callbacks to the right handler. Message
 * ids map in mHandlers to an UpgradeManager or a PluginDownloadHandler built in the constructor.
 * An unmapped id 1297 calls onWindowExitEvent. notify reacts to notifications 8, 14 and 63.
 * onNotify with id 9 routes a NavigationItem by its title to the upgrade manager, the font
 * downloader, the video download centre or the plugin handler: the available handler for param 2,
 * the finished handler for param 3. onWindowStateChange releases the upgrade manager's download
 * view on state 4.
 */
package com.uc.browser.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.WebKitProvider;
import com.uc.browser.download.FontDownloader;
import com.uc.browser.download.FontInstallCancelListener;
import com.uc.browser.download.FontInstallClickListener;
import com.uc.browser.mediaplayer.VideoDownloadCenter;
import com.uc.browser.navigation.model.NavigationItem;
import com.uc.browser.navigation.model.PluginTaskRegistry;
import com.uc.browser.webwindow.TaggedValue;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.toast.ToastManager;

import java.util.HashMap;

public final class UpgradeWindowHandler extends EmptyWindowListener {
    /**
     * Maps a boxed message id to the UpgradeHandler for it; it is filled only in the constructor.
     */
    private HashMap mHandlers;
    private UpgradeManager upgradeHandler;
    private PluginDownloadHandler pluginHandler;
    /**
     * Created in the constructor and recreated in onNotify if it is null.
     */
    private FontDownloader downloadManager;

    public UpgradeWindowHandler() {
        mHandlers = new HashMap();
        downloadManager = new FontDownloader(mContext, mDispatcher);
        upgradeHandler = new UpgradeManager(mContext, mWindowMgr, mDispatcher, this, mPanelManager);
        pluginHandler = new PluginDownloadHandler(mContext, mDispatcher, mPanelManager);
        // Five ids go to upgradeHandler and two to pluginHandler. Registering the same id again
        // would replace the earlier handler.
        registerHandler(1295, upgradeHandler);
        registerHandler(1296, upgradeHandler);
        registerHandler(1177, upgradeHandler);
        registerHandler(1181, upgradeHandler);
        registerHandler(1180, upgradeHandler);

        registerHandler(1227, pluginHandler);
        registerHandler(1231,
                pluginHandler);

        // Subscribes to notification 63, which notify uses for package-added intents.
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_63);
        PluginTaskRegistry.getInstance();

    }

    private void registerHandler(int msgId, UpgradeHandler uh) {
        // msgId is autoboxed to Integer, matching the boxed msg.what used for lookup in
        // handleMessage.
        mHandlers.put(msgId, uh);
    }

    @Override
    public final void handleMessage(Message msg) {
        // Registered ids take precedence; 1297 reaches onWindowExitEvent only because it has no
        // handler.
        UpgradeHandler handler = (UpgradeHandler) mHandlers.get(msg.what);
        if (handler != null) {
            handler.handleMessage(msg);
        } else if (msg.what == 1297) {
            this.onWindowExitEvent(true);
        }
    }

    @Override
    public final void notify(NotifyEvent event) {
        if (event.type == NotificationCenter.NOTIFY_ID_8) {
            // Notification 8 calls checkOnStart on the upgrade manager.
            upgradeHandler.checkOnStart();
        } else if (event.type == NotificationCenter.NOTIFY_ID_14) {
            // Data that is not a TaggedValue is ignored.
            if (event.data instanceof TaggedValue) {
                TaggedValue value = (TaggedValue) event.data;
                upgradeHandler.onEvent(value);
            }
        } else if (event.type == NotificationCenter.NOTIFY_ID_63) {
            if (event.data instanceof Intent) {
                Intent intent = (Intent) event.data;
                // Only package-added intents whose data string contains the package name produce a
                // toast and a stats event. The data string has the form "package:<name>", so it is
                // tested with contains rather than equals.
                if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
                    String pkgName = intent.getDataString();
                    if (pkgName != null && pkgName.contains("com.adobe.flashplayer")) {
                        ToastManager toast = ToastManager.getInstance();
                        ThemeManager tm = ThemeManager.getInstance();
                        tm.init();
                        toast.show(
                            (byte) 0,
                            ThemeResources.getString(2034),
                            0
                        );
                        StatsModel.addCustomStats("Fls_secs");
                    }
                }
            }
        }
    }

    @Override
    public final void onNotify(int id, int param, Object obj) {
        // Only id 9 with a non-null obj is handled; param 2 goes to the available callbacks, param
        // 3 to the finished ones, and other params are ignored.
        if (id == 9 && obj != null) {
            switch (param) {
                case 2: {
                    if (obj instanceof NavigationItem) {
                        NavigationItem item = (NavigationItem) obj;
                        if (item != null) {
                            String title = item.getTitle();
                            new StringBuilder("[").append(title).append("]\u5df2\u6536\u5230\u68c0\u67e5\u66f4\u65b0\u54cd\u5e94.");
                            // Titles are matched ignoring case. A null or unmatched title falls
                            // through to pluginHandler.onUpgradeAvailable.
                            if ("ucmobile".equalsIgnoreCase(title)) {
                                upgradeHandler.onUpgradeAvailable(item);
                            } else if ("ucfont".equalsIgnoreCase(title)) {
                                if (downloadManager == null) {
                                    downloadManager = new FontDownloader(mContext, mDispatcher);
                                }
                                FontDownloader dm = downloadManager;
                                String key = null;
                                // Takes the next queued font key and marks it handled under the
                                // queue's lock, so these two steps happen together with respect to
                                // other code locking that queue.
                                synchronized (dm.queue) {
                                    key = (String) dm.queue.poll();
                                    dm.markHandled();
                                }
                                if (!StringUtils2.isEmpty(key)) {
                                    if (item == null) {
                                        WebKitProvider.getWebKit().downloadFinish(100, false);
                                        return;
                                    }
                                    String url = item.imageUrl;
                                    // Without an image url, the font download is reported finished
                                    // with (100, false) and no dialog is shown.
                                    if (StringUtils2.isEmpty(url)) {
                                        WebKitProvider.getWebKit().downloadFinish(100, false);
                                        return;
                                    }

                                    // Keys found in this flag string are not prompted again.
                                    // contains is a substring test, so with a list "12,34" a key
                                    // "2" also counts as listed.
                                    String codeList = SettingFlags.getStringValue("flag_font_install_never_tip_code_list");
                                    boolean shouldShow = true;
                                    if (!StringUtils2.isEmpty(codeList)) {
                                        shouldShow = !codeList.contains(key);
                                    } else {
                                        shouldShow = true;
                                    }

                                    if (shouldShow) {
                                        StatsModel.addCustomStats("bl_13");
                                        Context context = dm.context;
                                        ThemeManager.getInstance().init();
                                        AlertDialogBuilder builder = AlertDialogBuilder.create(context);
                                        builder.setTitle(ThemeResources.getString(1631));
                                        builder.setMessage((CharSequence) ThemeResources.getString(1632));
                                        // cancelId is a fresh view id given to the cancel button
                                        // and to both listeners; the highlight goes to
                                        // AbstractDialog.closeButtonId.
                                        int cancelId = ViewHelper2.nextId();
                                        int confirmId = AbstractDialog.closeButtonId;
                                        builder.setCancelButton(ThemeResources.getString(386), cancelId);
                                        builder.setButtons(ThemeResources.getString(418),
                                                ThemeResources.getString(261));
                                        builder.window.highlightViewId = confirmId;
                                        builder.setPositiveListener(new FontInstallClickListener(dm, url, key, cancelId));
                                        builder.setNegativeListener(new FontInstallCancelListener(dm, cancelId, key));
                                        builder.show();
                                    }
                                }
                            } else if ("VitamioSo".equalsIgnoreCase(title) || "ApolloSo".equalsIgnoreCase(title)) {
                                // Either of two other titles goes to VideoDownloadCenter instead
                                // of the plugin handler.
                                VideoDownloadCenter.getInstance().onUpgradeAvailable(item);
                            } else {
                                pluginHandler.onUpgradeAvailable(item);
                            }
                        }
                    }
                }
                    break;
                case 3: {
                    if (obj instanceof NavigationItem) {
                        NavigationItem item = (NavigationItem) obj;
                        if (item != null) {
                            String title = item.getTitle();
                            // A null title is dropped here, unlike in the param 2 branch, where it
                            // reaches pluginHandler.
                            if (title != null) {
                                if ("ucmobile".equalsIgnoreCase(title)) {
                                    upgradeHandler.onUpgradeFinished(item);
                                } else if ("VitamioSo".equalsIgnoreCase(title) || "ApolloSo".equalsIgnoreCase(title)) {
                                    VideoDownloadCenter.getInstance();
                                    VideoDownloadCenter.onUpgradeFinished(item);
                                } else {
                                    pluginHandler.onUpgradeFinished(item);
                                }
                            }
                        }
                    }
                }
                    break;
            }
        }
    }

    @Override
    public final void onWindowStateChange(byte state) {
        switch (state) {
            case 4:
                // Releases the upgrade manager's download view and drops it so it is not released
                // twice; other states are ignored.
                if (upgradeHandler.downloadView != null) {
                    upgradeHandler.downloadView.releaseWebView();
                    upgradeHandler.downloadView = null;
                }
                break;
        }
    }
}
