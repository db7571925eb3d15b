/*
 * Receives the web engine's callbacks for one browser window and turns them into window updates,
 * dialogs, toasts, statistics and dispatcher messages. Most handlers act on the `window` field or
 * forward to the `WebWindowHost` controller or its static helpers, often through
 * `MessageDispatcher` codes or `NotificationCenter` events. The constructor leaves `window` unset,
 * so it must be assigned before the engine starts calling in; most handlers dereference it without
 * a check. `pageParams` carries request metadata across calls: `onDispatchWillSendRequest` adopts
 * a map, and `onDispatchDidReceiveResponse` reads it and then refills or drops it. The
 * page-statistics handlers share the window's `PageStatsTracker`, which
 * `onDispatchDidReceiveResponse` starts and `onLoadStatisticInformation` fills stage by stage.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.WebChromeClient;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.MelvaLor.Public.Interface.IGenenalAsyncCallback;
import com.MelvaLor.Public.Interface.IGeneralPermisionCallback;
import com.MelvaLor.Public.Interface.IMediaControllerListener;
import com.MelvaLor.Public.Interface.IWaitMediaPlayerConfirmCallback;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Public.Interface.IWebViewU3.IWebViewTransport;
import com.MelvaLor.Public.Interface.IWindowFeatures;
import com.MelvaLor.Public.Interface.WebChromeClient.MoveCursorToTextInputResult;
import com.MelvaLor.Public.Interface.WebChromeClient.SelectionMenuPositionInfo;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.PluginModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.MelvaLor.stats.LoadSession;
import com.MelvaLor.stats.LoadTiming;
import com.MelvaLor.stats.PageStats;
import com.MelvaLor.stats.PageStatsTracker;
import com.MelvaLor.stats.StatsHelper;
import com.MelvaLor.business.rules.ConfigManager;
import com.uc.browser.advfilter.AdvFilterPopupWinInterceptedExtObj;
import com.uc.browser.dialog.ActionCallback;
import com.uc.browser.dialog.AudioHostStats;
import com.uc.browser.dialog.ButtonAction;
import com.uc.browser.dialog.CameraPermission;
import com.uc.browser.dialog.ConfirmDialog;
import com.uc.browser.dialog.TapTracker;
import com.uc.browser.download.DownloadRequestInfo;

import com.uc.browser.mediaplayer.AbstractVideoPlayer;
import com.uc.browser.mediaplayer.CorePlayer;
import com.uc.browser.mediaplayer.VideoDownloadCenter;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.share.ShareParams;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.resources.ResTools;
import com.uc.framework.resources.ResourceManager;
import com.uc.util.system.SystemHelper;
import com.MelvaLor.webkit.utils.SystemInfo;
import com.uc.util.text.RegexMatcher;
import com.uc.util.text.StringUtils2;

import com.uc.widget.PickerType;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.picker.DatePickerDialogHost;
import com.uc.widget.picker.DateTimeConverter;
import com.uc.widget.picker.DateTimePicker;
import com.uc.widget.picker.ModeSwitchMap;
import com.uc.widget.dialog.DialogEventHandler;
import com.uc.browser.dialog.DialogFactory;
import com.uc.util.hosts.ViewHelper2;
import com.uc.browser.dialog.ListDialog;
import com.uc.widget.dialog.NetDiskDialog;
import com.uc.widget.dialog.SimpleDialog;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.titlebar.BaseTitleBar;
import com.uc.widget.toast.ToastManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Every override here is final and the class itself is final, so behaviour for these engine events
 * is changed only in this class.
 */
public final class WebWindowClient extends ChromeEventListener {
    /**
     * The window whose events this client handles. Only a few handlers
     * (`onDispatchWillSendRequest`, parts of `onDispatchDidReceiveResponse`, `onCustomEvent`) test
     * it for null; the rest assume it is set.
     */
    WebWindow window;
    /**
     * Created lazily by `isNetworkSupportedHost` and filled from a setting the first time its
     * pattern list is found empty.
     */
    private RegexMatcher hostFilter;
    /**
     * The host that receives the forwarded calls; assigned once in the constructor and never
     * replaced.
     */
    final WebWindowHost controller;
    /**
     * These key names are set in the constructor to the same strings that the request and response
     * handlers spell out as literals when reading and writing `pageParams`.
     */
    private final String refererKey;
    private final String urlKey;
    private final String httpCodeKey;
    private final String titleKey;
    private final String newLocationKey;
    private final String proxyAddrKey;
    
    /** 支持图片模式的mimetype列表 **/
    private ArrayList mimeTypeList;
    /** 保存onDispatchDidReceiveResponse和onDispatchWillSendRequest传递过来的参数 **/
    HashMap pageParams;

    /**
     * Stores the host, builds the list of image MIME types, and starts with no request metadata
     * held.
     */
    public WebWindowClient(WebWindowHost webWindowHost) {
        controller = webWindowHost;

        refererKey = "referer";
        urlKey = "url";
        httpCodeKey = "httpcode";
        titleKey = "title";
        newLocationKey = "newLocation";
        proxyAddrKey = "proxyaddr";

        // `onDispatchDidReceiveResponse` checks this list with a lower-cased, trimmed MIME type,
        // so entries must be in that form to match.
        this.mimeTypeList = new ImageMimeTypeList(this);

        // Null means no metadata is held; `onDispatchWillSendRequest` adopts the first map that
        // arrives while it is null.
        pageParams = null;
    }

    @Override
    public final void onEnterPictureMode() {
        // 在触屏浏览模式时 不应该进入图片模式提示的逻辑
	    if (!"1".equals(SettingModel.getValueByKey("TouchScrollMode"))) {
	        // A missing setting value also passes the check above, so the message is sent unless
	        // the value is exactly "1".
	        controller.sendMessage(1249, 0, 0, "pic_enter1");
        }
    }

    @Override
    public final void reportGuidablePictureCount(int i, String s) {
        // The banner is offered only for the window currently shown and only when the page's host
        // has access state 0 in `ResImageModeList`. The count must also reach 5: for example i=4
        // does nothing, while i=5 passes when the force flag is off, the tip flag is unset and the
        // saved flow limit is below 3.
        if (window == WebWindowHost.getCurrentWebWindow() && AccessControlMgr.getAccessible("ResImageModeList", URLUtil.getHostFromUrl(s)) == 0) {
        	WebWindowHost webWindowController = controller;
        	if (!webWindowController.mForceFlag && i >= 5
                    && !SettingFlags.getFlag("flag_picture_mode_banner_tip")
                    && WebWindowHost.getSavedFlowLimit() < 3) {
                final WebWindow webWindow = WebWindowHost.getCurrentWebWindow();
                // The resource manager is prepared before each `ResTools` lookup, as elsewhere in
                // this class.
                ResourceManager.getInstance().prepare();
                String s3 = ResTools.getString(1543);
                String s4 = ResTools.getString(1542);
                final BannerBuilder bannerBuilder = WebWindowHost.getCurrentWebWindow().createBanner(110);
                bannerBuilder.type = 1;
                bannerBuilder.closable = true;
                bannerBuilder.text = s3;
                bannerBuilder.infoText = s4;
                bannerBuilder.listener = new PicDialogListener(webWindowController);
                final BannerItem bannerItem = bannerBuilder.build();
                // The "pic_tip" statistic is counted only when a banner item was built and
                // actually handed to the window.
                if(bannerItem != null && webWindow != null) {
                    webWindow.showBanner(bannerItem, 10000);
                    StatsModel.addCustomStats("pic_tip");
                }
            }
        }
    }

    @Override
    public final void hasSavedPictureCountOfPictureMode(String s, int i) {
        // The count only gates the toast; the toast text is the resource string followed by `s`,
        // and the number itself is not shown.
        if (i > 0) {
            ResourceManager.getInstance().prepare();
            s = ResTools.getString(1547) + s;
            ToastManager.getInstance().show((byte) 0, s, 0);
        }
    }

    @Override
    public final void didPluginFailed(WebViewController pagewindow, int i, String s) {
        // Only failure code 0 for a Flash plugin leads to an open request; every other failure is
        // ignored here.
        if (i == 0 && PluginModel.isFlashPlugin(s)) {
            controller.requestPluginOpen(pagewindow, s);
        }
    }

    @Override
    public final void receivePicture(final Bitmap value, final String imageUrl, final int receiverId) {
        // `handlersByName` maps an image URL to a queue of waiting callbacks. Each delivered
        // bitmap consumes the oldest one, and a picture that arrives with no waiting callback is
        // dropped.
        final List callbacks = (List) controller.handlersByName.get(imageUrl);
        if(callbacks != null && callbacks.size() > 0 ) {
            ((BitmapCallback) callbacks.remove(0)).onBitmapReady(value, imageUrl, receiverId);
        }
    }

    @Override
    public final void sendWebContent(String s, String s1) {
        // The first argument is stored as `pageContent` and the second as `pageSource`, the
        // reverse of their parameter order.
        HashMap hashmap = new HashMap();
        hashmap.put("pageSource", s1);
        hashmap.put("pageContent", s);
        WebWindowHost.postWindowMessage(hashmap);
    }

    @Override
    public final boolean onCreateWindow(final WebViewController pagewindow, final Message msg, IWindowFeatures iWindowFeatures) {
        // A window that is not visible refuses to open children; returning false tells the engine
        // that no view was supplied.
        if (window.getVisibility() != View.VISIBLE) {
        	return false;
        }

        WebWindowHost webWindowController = controller;
        boolean isNetDiskPage = false;
	    String s_netdisk_url = ConfigManager.getInstance().getStoredValue("netdisk_url");
	    // A URL that starts with the stored `netdisk_url` opens in its own web view, shown inside
	    // a `NetDiskDialog` instead of a new tab. `loadData(null)` is then called on the opener,
	    // and the method returns true without touching the window list.
	    if (iWindowFeatures != null && iWindowFeatures.getUrl() != null) {
	        if (iWindowFeatures.getUrl().startsWith(s_netdisk_url)) {
	            isNetDiskPage = true;
	              WebViewController netdiskPageWindow = new WebWindowFactory(WebWindowHost.mContext)
	                    .create();
	              IWebViewU3 webView = (IWebViewU3) netdiskPageWindow.getContentView();
	              ((IWebViewU3.IWebViewTransport) (msg.obj)).setWebView(webView);
	              msg.sendToTarget();
	              NetDiskDialog netDiskDialog = new NetDiskDialog(WebWindowHost.mContext, (View) webView);
	              netdiskPageWindow.setPageListener(new SyncResultCallback(controller, netDiskDialog));
	              netdiskPageWindow.setChromeListener(new WebWindowTabListener(controller, netdiskPageWindow));
	              netDiskDialog.show();
	              pagewindow.loadData(null);
	          }
	    }

	    // 如果不是openIN 就重新创建或选择空闲的webwindow
        if (isNetDiskPage) {
            return true;
        }
        // The result is a new or recycled window; null means none could be provided, and the
        // engine is told so by returning false.
        WebWindow webWindow = webWindowController.openWindowOrReuse(false, false);
        if (webWindow == null) {
            return false;
        }

        webWindow.createWebView(false);
        webWindow.markSelectedInWindowMode();
        // In view mode 1 the web view's visibility is toggled off and back on, so a visibility
        // change is signalled even though it ends visible.
        if (webWindow.viewMode == 1) {
            final View scrollView = webWindow.getCurrentWebView();
            if (scrollView != null) {
                scrollView.setVisibility(View.INVISIBLE);
                scrollView.setVisibility(View.VISIBLE);
            }
        }
        ((IWebViewU3.IWebViewTransport) (msg.obj)).setWebView((IWebViewU3) webWindow.getCurrentWebView());
        msg.sendToTarget();
        return true;
    }

    @Override
    public final void onCloseWindow(WebViewController pagewindow) {
        WebWindowHost.closeWindowFor(pagewindow);
    }

    @Override
    public final void onSavePagePictureResult(final String filePathname, final String fileName, final boolean isSuccess, final int saveCallbackType) {
        // Callback types 0 to 4 select what happens after a picture save; any other type is
        // ignored. For type 0 the path is split at its last slash: "/sdcard/pics/a.jpg" gives save
        // path "/sdcard/pics/" and file name "a.jpg". A path without a slash or ending in one
        // records nothing.
        if (saveCallbackType == 0) {
            if (isSuccess) {
                SystemHelper.getInstance().sendBroadcast(WebWindowHost.mContext, filePathname);
            }
            int i1 = filePathname.lastIndexOf("/");
            if (i1 != -1) {
                String s3 = filePathname.substring(0, i1 + 1);
                String s2 = filePathname.substring(i1 + 1);
                if (!StringUtils2.isEmpty(s3) && !StringUtils2.isEmpty(s2)) {
                    // The download record is built whether or not the save succeeded. Its size
                    // comes from `File.length`, which returns 0 for a file that does not exist.
                    DownloadRequestInfo task = new DownloadRequestInfo(fileName);
                    task.fileName = s2;
                    File file = new File(filePathname);
                    task.totalSize = file.length();
                    task.savePath = s3;
                    task.isCompleted = true;
                    if (WebWindowHost.getCurrentWebWindow() != null) {
                        task.pageUrl = WebWindowHost.getCurrentWebWindow().pendingLoadUrl;
                    }
                    WebWindowHost.sendDownloadMessage(task);
                }
            }
        } else if (saveCallbackType == 1) {
            WebWindowHost.postWindowFlag(isSuccess);
        } else if (saveCallbackType == 2) {
            WebWindowHost.shareImageFile(!isSuccess, filePathname);
        } else if (saveCallbackType == 3) {
            // Type 3 sends a URL made of the system base URL followed by two resource strings.
            String prefix = SystemInfo.getBaseUrl();
            ResourceManager.getInstance().prepare();
            String s_ = prefix + ResTools.getString(1055);
            ResourceManager.getInstance().prepare();
            WebWindowHost.sendUrlMessage(s_ + ResTools.getString(1056));
        } else if(saveCallbackType == 4) {
            MessageDispatcher dispatcher = WebWindowHost.mDispatcher;
            int successFlag;
            // For type 4, success is encoded as 1 and failure as 0 in the first message argument.
            if (isSuccess) {
                successFlag = 1;
            } else {
                successFlag = 0;
            }
            MessageDispatcher.sendMessageDelayed(1682, successFlag, 0, 0L);
        }
    }

    @Override
    public final void onPostUploadProgress(final int loadingId, final long totalSize, final long currentProgress) {
        WebWindow webWindow = window;
        // Only uploads larger than 5120 bytes update the title bar. Sizes are divided by 1000: at
        // 2,560,000 of 5,120,000 the title shows `formatKb` of 2560.0 and 5120.0 as "…k / …k", and
        // the progress becomes 0.5.
        if (totalSize > 5120L) {
            String s_ = WebWindow.formatKb(currentProgress / 1000F) + "k / "
                    + WebWindow.formatKb(totalSize / 1000F)  + "k";
            BaseTitleBar titleBar = webWindow.titleBar;
            webWindow.setTitleText(s_);

            float f = (float) currentProgress / totalSize;
            // Within one upload the bar only moves forward. A new `loadingId` resets it to the
            // current fraction even if that is lower, and re-shows the progress bar.
            if (titleBar.getProgress() < f || webWindow.loadingId != loadingId) {
                titleBar.setProgress(f);
            }
            if (webWindow.loadingId != loadingId) {
                titleBar.setProgressBarShown(true);
            }
            webWindow.loadingId = loadingId;
            // Once the upload completes, or if the title bar is hidden, the progress text is
            // replaced in the same call by the page title, or by the URL when the title is blank.
            if (currentProgress >= totalSize || (titleBar.getVisibility() != View.VISIBLE)) {
                String s_t = webWindow.getPageTitle();
                if (s_t == null || s_t.trim().length() == 0) {
                    s_t = webWindow.getCurrentUrl();
                }
                webWindow.setTitleText(s_t);
            }
        }
        // The scroll state is adjusted for every upload, including the small ones skipped above.
        WebWindowHost.adjustScrollState(window, totalSize, currentProgress);
    }

    @Override
    public final void onFaviconChanged(String origUrl, String faviconUrl) {
        // The host is told about every favicon change. The window's own home-bar icon is updated
        // only when the trimmed favicon URL resolves to a bitmap drawable and the window has
        // home-bar info.
        WebWindowHost.updateIcon(origUrl, faviconUrl);
        if (faviconUrl != null && faviconUrl.trim().length() > 0) {
            ResourceManager.getInstance().prepare();
            BitmapDrawable bitmapDrawable = (BitmapDrawable) ResTools.getDrawable(faviconUrl.trim());
            if (bitmapDrawable != null) {
                WebWindow webWindow = window;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (webWindow.homeBarInfo != null) {
                    webWindow.homeBarInfo.favIcon = bitmap;
                    webWindow.homeBarInfo.notifyChanged();
                }
            }
        }
    }

    @Override
    public final void onAllIconsReceived(HashMap hashmap) {
        WebWindowHost.updateIcons(hashmap);
    }

    @Override
    public final void onSavePageResult(final boolean value, final int callbackId) {
        // The pending request is found by `callbackId`. On success its stored message goes to
        // `onResult`; on failure the callback gets `onCancel`. A request without a callback is not
        // notified at all.
        if (controller.downloadTasks.containsKey(callbackId)) {
            CallbackRequest webWindowHost_CallbackRequest = (CallbackRequest) controller.downloadTasks.get(callbackId);
            if (webWindowHost_CallbackRequest.callback != null) {
                if (value) {
                    webWindowHost_CallbackRequest.callback.onResult(webWindowHost_CallbackRequest.message);
                } else {
                    webWindowHost_CallbackRequest.callback.onCancel();
                }
            }
            controller.downloadTasks.remove(Integer.valueOf(webWindowHost_CallbackRequest.hashCode()));
        }
    }

    @Override
    public final void onFormSavePrompt(int i) {
        // Prompt 0 shows the first confirmation and prompt 1 the second, both for this window's
        // web view; other values are ignored.
        switch (i) {
            case 0:
                controller.getFootmarkHandler().showFirstConfirm(window.webView);
                break;
            case 1:
                controller.getFootmarkHandler().showSecondConfirm(window.webView);
                break;
        }
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissionCallback webchromeclient_GeolocationPermissionCallback) {
        WebWindowDialogs dialogHelper = controller.getFootmarkHandler();
        // The origin string and the engine's callback are both handed to the dialog, which is
        // shown at once.
        ConfirmDialog permissionConfirmDialog = new ConfirmDialog(dialogHelper.context, s, webchromeclient_GeolocationPermissionCallback);
        permissionConfirmDialog.show();
    }

    @Override
    public final void onGeneralPermissionsShowPrompt(Map map, IGeneralPermisionCallback igeneralpermisioncallback) {
        WebWindowDialogs webwindowdialoghelper = controller.getFootmarkHandler();
        String s = (String) map.get("type");
        ActionCallback callback = null;
        // `camera` is matched case-sensitively, while `unautoaudio` ignores case. A missing or
        // other type shows nothing, and the engine callback is not invoked here.
        if (s != null) {
            if (s.equals("camera")) {
                callback = new CameraPermission(webwindowdialoghelper.context, map, igeneralpermisioncallback);
            } else if ("unautoaudio".equalsIgnoreCase(s)) {
                callback = new AudioHostStats(webwindowdialoghelper.context, map, igeneralpermisioncallback);
            }
        }
        if (callback != null) {
            callback.show();
        }
    }

    @Override
    public final void onShowSelectionMenu(boolean flag) {
        if (flag) {
            window.showFreeMenu();
        } else {
            window.hideFreeMenu();
        }
    }

    @Override
    public final void onSetSelectionMenuPosition(WebChromeClient.SelectionMenuPositionInfo webchromeclient_selectionmenupositioninfo) {
        // A null position is ignored and the menu keeps its previous place.
        if (webchromeclient_selectionmenupositioninfo != null) {
            window.setSelectionMenuPosition(webchromeclient_selectionmenupositioninfo);
        }
    }

    @Override
    public final void enablePlugin(WebViewController pagewindow, String s, String s1) {
        // Enabling a plugin and checking its enable status both go to the same host call with the
        // same arguments.
        WebWindowHost.requestPluginLoad(pagewindow, s, s1);
    }

    @Override
    public final void checkPluginEnableStatus(WebViewController pagewindow, String s, String s1) {
        WebWindowHost.requestPluginLoad(pagewindow, s, s1);
    }

    @Override
    public final void onVideoPlay() {
        VideoDownloadCenter.getInstance().onVideoPlay();
        StatsModel.addCustomStats("vitamio_dl_9");
    }

    @Override
    public final boolean onJsAlert(WebViewController pagewindow, String s, ConfirmListener basewindow) {
        // recordTap must run before isRapidTap is checked below.
        TapTracker.recordTap();
        // 当前窗口要求跳过下一个对话框时直接取消
        boolean isScriptEnable = WebWindowHost.getCurrentWebWindow().ignoreNextJsDialog;
        // The skip flag is read from the window currently shown, not from this client's window,
        // and is consumed by one dialog. Otherwise a rapid tap gets the retry dialog, and a normal
        // one gets the notice dialog. Every branch returns true.
        if (isScriptEnable) {
            basewindow.onCancel();
            WebWindowHost.getCurrentWebWindow().ignoreNextJsDialog = false;
        } else if (TapTracker.isRapidTap()) {
            controller.getDialogHelper().showRetryDialog(s, basewindow, ButtonAction.ALERT, pagewindow);
        } else {
            controller.getDialogHelper().showNoticeDialog(s, basewindow);
        }
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebViewController pagewindow, String s, String s1, InputDialogListener window_dialoglistener) {
        // As in `onJsAlert`, the tap must be recorded before the rapid-tap check reads it.
        TapTracker.recordTap();
        // 当前窗口要求跳过下一个对话框时直接取消
        boolean isScriptEnable = WebWindowHost.getCurrentWebWindow().ignoreNextJsDialog;
        if (isScriptEnable) {
            window_dialoglistener.onCancel();
            WebWindowHost.getCurrentWebWindow().ignoreNextJsDialog = false;
        } else if (TapTracker.isRapidTap()) {
            DialogHelper dialogHelper = controller.getDialogHelper();
            ResourceManager.getInstance().prepare();
            String s3 = ResTools.getString(2581);
            String s4 = ResTools.getString(2582);
            String s5 = ResTools.getString(2583);
            String s6 = ResTools.getString(2584);

            // In the rapid-tap path the dialog is built here, not in the helper. `autoDismiss` is
            // off, so pressing a button leaves it open until one of the two listeners closes it.
            // The close button is the highlighted view.
            SimpleDialog radioDialog = SimpleDialog.create(dialogHelper.context, s3);
            radioDialog.setButtons(s4, s5);
            radioDialog.setMessage(s6);
            radioDialog.window.autoDismiss = false;
            radioDialog.window.highlightViewId = AbstractDialog.closeButtonId;

            radioDialog.addListener(new InputConfirmListener(dialogHelper, window_dialoglistener, pagewindow, s, s1));
            radioDialog.addListener(new InputRetryListener(dialogHelper, s, s1, window_dialoglistener));
            radioDialog.show();
        } else {
            controller.getDialogHelper().showInputDialog(s, s1, window_dialoglistener);
        }
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebViewController pagewindow, String s, ConfirmListener basewindow) {
        TapTracker.recordTap();
        // 当前窗口要求跳过下一个对话框时直接取消
        boolean isScriptEnable = WebWindowHost.getCurrentWebWindow().ignoreNextJsDialog;
        if (isScriptEnable) {
            basewindow.onCancel();
            WebWindowHost.getCurrentWebWindow().ignoreNextJsDialog = false;
        } else if (TapTracker.isRapidTap()) {
            controller.getDialogHelper().showRetryDialog(s, basewindow, ButtonAction.CONFIRM, pagewindow);
        } else {
            controller.getDialogHelper().showConfirmDialog(s, basewindow);
        }
        return true;
    }

    @Override
    public final boolean downloadInstallPlugin(WebViewController pagewindow, String s) {
        // Whatever the host returns is passed back to the engine unchanged.
        return WebWindowHost.requestPluginOpen(pagewindow, s);
    }

    @Override
    public final void playPotentialFlashVideo(IWebViewU3 iwebviewu3, int i) {
        WebWindowHost.playVideoForView((View) iwebviewu3, i);
    }

    @Override
    public final boolean onWaitMediaPlayerConfirm(IWaitMediaPlayerConfirmCallback iwaitmediaplayerconfirmcallback) {
        // When playback is not allowed, a dialog is shown and its listener answers the engine
        // later. Otherwise the engine is confirmed at once, with an extra toast when playback is
        // forced. Both branches return false.
        boolean needConfirm = !DownloadManager.isPlaybackAllowed();
        if (needConfirm) {
            DialogEventHandler dialog = DownloadManager.getPlayDialog(WebWindowHost.mContext);
            dialog.actionListener = new MediaPlayerConfirmListener(this, iwaitmediaplayerconfirmcallback);
            dialog.show();
        } else {
            if (DownloadManager.isPlaybackForced()) {
                ToastManager toastManager = ToastManager.getInstance();
                ResourceManager.getInstance().prepare();
                toastManager.show((byte) 0, ResTools.getString(2508), 1);
            }
            iwaitmediaplayerconfirmcallback.onConfirmResult(true);
        }
        return false;
    }

    @Override
    public final void verifyPluginRejected(WebViewController pagewindow, String s, String s1, String s2) {
        WebWindowHost.notifyPluginEvent(pagewindow, s, s1, s2);
    }

    @Override
    public final void verifyPluginAccepted(WebViewController pagewindow, String s, String s1, String s2) {
        WebWindowHost.notifyPluginCallback(pagewindow, s, s1, s2);
    }

    @Override
    public final void onInvokePlugin(String s, String s1) {
        WebWindowHost.addPluginStats(s, s1);
    }

    /** The page's MIME type, which the save dialog and the image-document check read. */
    @Override
    public final void onReceivedMimeType(String type) {
        window.mimeType = type;
    }

    @Override
    public final void onCreatePluginInstance(String s) {
        WebWindowHost.addVideoStats(s);
    }

    @Override
    public final void openFileChooser(Cancellable request, int i, boolean flag) {
        WebWindowHost.showFileChooser(request, i, flag);
    }

    @Override
    public final void openColorChooser(ValueCallbackAdapter event, int i) {
        WebWindowHost.openDialog(event, i);
    }

    @Override
    public final void checkPluginUpgrade(WebViewController pagewindow, String s, String s1) {
        WebWindowHost.requestPluginInstall(pagewindow, s, s1);
    }

    @Override
    public final void onReportEvent(String s, String s1) {
        WebWindowHost.sendPairMessage(s, s1);
    }

    @Override
    public final void onProgressChanged(int i) {
        // Below 100 the title bar is shown, with 200 as its argument, when not in full screen and
        // the bar is collapsed; progress 0 shows it even if it is not collapsed. At exactly 100
        // the toolbar collapses and a page-load-finished event is posted. Values above 100 only
        // update the window's progress.
        window.updateProgress(i);
        WebWindowHost webWindowController = controller;
        final WebWindow webWindow = window;
        if (i < 100) {
            if (!webWindow.isFullScreen() && (webWindow.titleBar.isCollapsed() || i == 0)) {
                webWindow.showTitleBar(200L);
            }
            // This flag is set by the response handler for image MIME types; while it is set, each
            // progress value below 100 is forwarded in a message.
            if (webWindow.shellBackPressed) {
                MessageDispatcher dispatcher = WebWindowHost.mDispatcher;
                MessageDispatcher.sendMessageDelayed(1731, i, 0, 0L);
            }
        } else if (i == 100) {
            webWindow.collapseToolbar();
            if (webWindow.isFullScreen() && WebWindowHost.mPanelManager != null && webWindowController.getMenuProvider().isShowing()) {
                webWindowController.getMenuProvider().dismiss(true);
            }
            String s = WebWindowHost.getCurrentUrl();
            Map map = new HashMap();
            map.put("curUrl", s);
            NotificationCenter.getInstance().post(new NotifyEvent(NotificationCenter.PAGE_LOAD_FINISHED, map));
        }
    }

    @Override
    public final void onPageUIControlParamsChanged(HashMap hashmap) {
        window.applyPageParams(hashmap);
    }

    @Override
    public final void onDispatchWillSendRequest(HashMap hashmap) {
        // Only the first map is kept while `pageParams` is null, so later request maps are ignored
        // until the response handler clears or refills it. The map is held by reference, so
        // clearing `pageParams` also empties this caller's map.
        if (pageParams == null) {
            pageParams = hashmap;
        }
        Object obj = pageParams.get("httpcode");
        if (obj != null) {
            // The host's HTTP code and the window's pending URL both come from the held map, not
            // necessarily from the map passed in this call.
            controller.adapter.httpCode = (String) pageParams.get("httpcode");
        }
        if (window != null) {
            window.pendingLoadUrl = (String) pageParams.get("referer");
        }
    }

    @Override
    public final void onDispatchDidReceiveResponse(HashMap hashmap) {
        if (hashmap == null) {
            return;
        }
        String referer = (String) hashmap.get("referer");
        String s2 = (String) hashmap.get("proxyaddr");
        String finalUrl;
        String newLocation;
        String httpCode;
        if (pageParams == null) {
            finalUrl = (String) hashmap.get("url");
            httpCode = (String) hashmap.get("httpcode");
            newLocation = null;
        } else {
            finalUrl = (String) pageParams.get("url");
            newLocation = (String) hashmap.get("url");
            httpCode = (String) pageParams.get("httpcode");
        }

        PageStatsTracker tracker = window.statsTracker;
        if (tracker.current != null) {
            // `Integer.valueOf` parses the code string here, so the page statistics get an `int`
            // while the adapter keeps the string.
            tracker.current.httpCode = Integer.valueOf(httpCode);
        }

        controller.adapter.httpCode = httpCode;
        controller.adapter.referer = referer;

        if (finalUrl != null && (finalUrl.startsWith("file:") || finalUrl.startsWith("ext:lp:") || finalUrl.startsWith("https://"))) {
        	if (pageParams != null) {
		        pageParams.clear();
		        pageParams = null;
            }
        } else {
            if (pageParams == null) {
                pageParams = new HashMap<>(5);
            }
            pageParams.put("url", finalUrl);
            pageParams.put("referer", referer);
            pageParams.put("newLocation", newLocation);
            pageParams.put("httpcode", httpCode);
            String targetType = (String) hashmap.get("targettype");
            String preread = (String) hashmap.get("preread");
            // A main-frame target (type "0") that is not a pre-read and has an image MIME type
            // marks the window. A message is sent only when that window is the one shown.
            if ("0".equals(targetType) && !"1".equals(preread)) {
                String mimeType = (String) hashmap.get("mimetype");
                if (mimeType != null) {
                    String normalizedMimeType = mimeType.toLowerCase().trim();
                    if (mimeTypeList != null && mimeTypeList.contains(normalizedMimeType)) {
                        window.shellBackPressed = true;
                        if (window == WebWindowHost.getCurrentWebWindow()) {
                            MessageDispatcher dispatcher = WebWindowHost.mDispatcher;
                            MessageDispatcher.sendMessage(1250, 0, 0, null);
                        }
                    }
                }
            }
            if (window != null) {
                window.pendingLoadUrl = (String) pageParams.get("referer");
                WindowTab windowTab = window.homeBarInfo;
                if (windowTab != null) {
                    // The home-bar label is set to the response's proxy address, which may be
                    // null.
                    windowTab.label = s2;
                }
            }
            if (!StringUtils2.isEmpty(targetType) && (targetType.equals("0") || targetType.equals("14"))) {
                // `title` is read from `pageParams`, but the entries written above do not include
                // it. It is present only if the adopted request map carried one.
                String title = (String) pageParams.get("title");
                int i1 = window.getSecurityLevel();
                if (!StringUtils2.isEmpty(finalUrl)) {
                    HashMap hashmap1 = new HashMap();
                    hashmap1.put("url", finalUrl);
                    hashmap1.put("title", title);
                    hashmap1.put("windowID", i1);
                    hashmap1.put("curUrl", finalUrl);
                    controller.sendMessage(1605, 0, 0, hashmap1);
                }
            }
            // Only main-frame targets start a new page-statistics record for the final URL; type
            // "14" sends the message above but starts no record.
            if (!StringUtils2.isEmpty(targetType) && targetType.equals("0")) {
                window.statsTracker.begin(finalUrl);
            }
        }
    }

    final boolean isNetworkSupportedHost(String s1, String s2) {
        if (hostFilter == null) {
            hostFilter = new RegexMatcher();
        }
        // Patterns load only while the list is empty. The setting is split on "||", so
        // "a\\.com||b\\.net" gives two regular expressions, and empty or repeated pieces are
        // skipped. If nothing is added, the setting is read again on the next call, and an invalid
        // expression makes `Pattern.compile` throw `PatternSyntaxException` out of this method.
        if (hostFilter.patterns.size() <= 0) {
            String s3 = SettingModel.getValueByKey("NetworkSupportHostRegularExpression");
            if (s3 != null) {
                String[] as = s3.split("\\|\\|");
                if (as != null) {
                    for (int j = 0; j < as.length; j++) {
                        RegexMatcher filter = hostFilter;
                        String s4 = as[j];
                        if (!TextUtils.isEmpty(s4) && !filter.patterns.contains(s4)) {
                            filter.patterns.add(s4);
                            filter.compiledPatterns.add(Pattern.compile(s4));
                        }
                    }

                }
            }
        }
        // Returns true when either argument matches any loaded pattern.
        if (hostFilter.matches(s1) || hostFilter.matches(s2)) {
            return true;
        }
        return false;
    }

    @Override
    public final void onWebAppIconObtained(Vector vector, Vector vector1) {
        String s = null;
        // The trimmed first entry of the second vector is sent with the first entry of the first
        // vector, or "" when that vector is empty. An empty second vector or a blank first entry
        // sends the fallback message with 0 instead.
        if (vector1.size() > 0) {
            String s1 = (String) vector1.get(0);
            if (vector.size() > 0) {
                s = (String) vector.get(0);
            } else {
                s = "";
            }
            if (s1 != null && s1.trim().length() > 0) {
                WebWindowHost.sendPageMessage(s1.trim(), s);
                return;
            }
        }
        WebWindowHost.sendPageMessageWithArg(0);
    }

    @Override
    public final void onReceivedTitle(WebViewController pagewindow, String s) {
        // The home page title opens an empty URL with the second flag set and skips every other
        // step below.
        if ("ext:uc:home".equals(s)) {
            window.openUrl("", true);
        } else {
            window.openUrl(s, false);
            // A null title still goes to `openUrl` but skips the status update, and is later
            // stored in the statistics and reported as is.
            if (s != null) {
                WebWindowHost.sendStatusTriple(s, pagewindow.getUrl(), pagewindow.getTitle());
            }

            PageStatsTracker tracker = window.statsTracker;
            if (tracker.current != null) {
                tracker.current.title = s;
            }

            WebWindowHost.reportFlowEvent(s, pagewindow.getUrl(), window.pendingState);

            window.setCurrentUrl(pagewindow.getUrl());

            String pageUrl = pagewindow.getUrl();
            if (!StringUtils2.isEmpty(pageUrl)) {
                String s3 = WebWindowHost.getCurrentUrl();
                HashMap hashmap = new HashMap();
                hashmap.put("url", pageUrl);
                hashmap.put("title", s);
                hashmap.put("windowID", window.getSecurityLevel());
                hashmap.put("curUrl", s3);
                controller.sendMessage(1608, 0, 0, hashmap);
                // The title-received notification is suppressed while `sTipShown` is set. The flag
                // is then cleared, so it suppresses at most one posting.
                if (!WebWindowHost.sTipShown) {
                    NotificationCenter.getInstance().post(new NotifyEvent(NotificationCenter.PAGE_TITLE_RECEIVED, hashmap));
                }
                WebWindowHost.sTipShown = false;
            }


            WebWindowHost webWindowController = controller;
            // An open menu is dismissed only when an add-on controller exists.
            if (webWindowController.addonController != null && webWindowController.getMenuProvider().isOpen()) {
                webWindowController.getMenuProvider().dismiss();
            }

            WebWindowHost.refreshNavigationButton();
        }
    }

    @Override
    public final void onShowPicture(Bitmap bitmap, String s, int i, int j) {
        WebWindowHost.postPicture(bitmap, s, i, j);
    }

    @Override
    public final void showToastMessage(String s) {
        ToastManager.getInstance().show((byte) 0, s, 0);
    }

    @Override
    public final void onPageContentChanged() {
        // A content change is remembered only during a load; after loading finishes it leaves
        // `reloadPending` unchanged.
        if (window.isLoading()) {
            window.reloadPending = true;
        }
    }

    @Override
    public final void onStatusLabelChanged(String label) {
        window.statusLabel = label;
    }

    @Override
    public final void onVideoFullScreenChanged(boolean flag) {
        CorePlayer player = controller.getCurrentPlayer();
        // The decision to resume is taken before `resetAll` and the full-screen change, so it
        // reflects the state at the moment of the callback. It holds only when leaving full screen
        // while a video was playing and a current player exists.
        boolean resumePlayer = window.videoPlaying && !flag && player != null;
        AbstractVideoPlayer.resetAll();
        window.setVideoFullScreen(flag);
        if (resumePlayer) {
            // Posting to the host's handler makes the resume run after this callback returns, not
            // inside it.
            controller.getHandler().post(new PlayerResumeTask(this, player));
        }
    }

    @Override
    public final void requestListBoxByIndex(String[] items, int[] states, int selected) {
        WebWindowDialogs dialogHelper = controller.getFootmarkHandler();
        WebWindow webWindow = window;
        // The single-choice dialog receives the window, so its selection can be reported back to
        // that window.
        new ChoiceDialog(dialogHelper.context, webWindow, items, states, selected).show();
    }

    @Override
    public final void requestListBox(String[] items, int[] states, int[] checkedIndexes) {
        WebWindowDialogs dialogHelper = controller.getFootmarkHandler();
        WebWindow webWindow = window;
        // Nothing is shown when either array is null; `items` itself is not checked.
        if (states != null && checkedIndexes != null) {
            List ids = ViewHelper2.generateIds(items.length);
            ListDialog dialog = DialogFactory.createCheckBoxDialog(dialogHelper.context);
            dialog.window.setCancelable(false);
            LinearLayout layout = new LinearLayout(dialogHelper.context);
            layout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1.0F;
            for (int i = 0; i < items.length; i++) {
                CheckBox box = dialog.window.createCheckBox(items[i], ((Integer) ids.get(i)).intValue());
                layout.addView(box);
                // An item whose state is -1 is shown but disabled.
                if (states[i] == -1) {
                    box.setEnabled(false);
                }
            }
            dialog.window.getContentArea().addContent(layout, params);
            // Indexes outside the item range are ignored: with three items, {0, 5} checks only the
            // first box.
            for (int index : checkedIndexes) {
                if (index >= 0 && index < items.length) {
                    ((CheckBox) dialog.window.findViewById((Integer) ids.get(index))).setChecked(true);
                }
            }
            dialog.setListener(new MultiChoiceCallback(dialogHelper, items, ids, webWindow));
            dialog.setCallback(new ConfirmCancelCallback(dialogHelper, webWindow));

            dialog.show();
        }
    }

    @Override
    public final void openVoiceInput(Cancellable request) {
        // Both voice handlers send the same message codes. The third argument is 1 for plain input
        // and 2 for the candidate popup, which also carries the types in an `Object` array.
        MessageDispatcher.sendMessage(1304, 1306, 1, request);
    }

    @Override
    public final void openVoiceCandidatePopup(Cancellable request, String[] types) {
        MessageDispatcher.sendMessage(1304, 1306, 2, new Object[] {request, types});
    }


    @Override
    public final void showCustomViewAt(View view, int i, PanelStateListener callback) {
        // The window takes the callback before the position, the reverse of this method's
        // parameter order.
        window.showCustomView(view, callback, i);
    }

    @Override
    public final void hideCustomView() {
        IWebViewU3 webView = (IWebViewU3) window.getCurrentWebView();
        // In view mode 1 the web view is made visible again before the custom view is removed.
        if (webView != null && window.viewMode == 1) {
            webView.setVisibility(View.VISIBLE);
        }
        window.hideCustomView();
    }

    @Override
    public final void onLoadStatisticInformation(int sessionId, int stats, int secId, double d1, int mainFrameType) {
        final WebWindow webWindow = window;
        // The main-frame argument is true when `mainFrameType` is 0 or 2 and false otherwise; type
        // 1, for example, gives false.
        StatsModel.loadingStateChange(sessionId, stats, secId, WebWindowHost.getCurrentUrl()
                , !(mainFrameType != 0 && mainFrameType != 2), d1);

        PageStatsTracker tracker = webWindow.statsTracker;
        if (tracker.current != null) {
            // Each session id gets a `LoadSession` the first time it is seen.
            if (tracker.sessionRegistry.sessions.get(Integer.valueOf(sessionId)) == null) {
                LoadSession newSession = new LoadSession();
                newSession.id = sessionId;
                tracker.sessionRegistry.sessions.put(sessionId, newSession);
            }
            LoadSession session = tracker.sessionRegistry.sessions.get(sessionId);

            if (session != null) {
                // Stages -1 to 3 set one bit each, doubling per stage: -1→1, 0→2, 1→4, 2→8, 3→16.
                // Any other stage sets no bit.
                switch (stats) {
                    case 3:
                        session.addFlag(16);
                        break;

                    case 2:
                        session.addFlag(8);
                        break;

                    case 1:
                        session.addFlag(4);
                        break;

                    case 0:
                        session.addFlag(2);
                        break;

                    case -1:
                        session.addFlag(1);
                        break;
                }
            }
            
            // Elapsed times are measured from the record's `startTime`, and only for sessions the
            // registry tracks. Stage 0 stores the request time and frame type, 1 the response, 2
            // the render and 3 the finish.
            if (tracker.sessionRegistry.isTracked(sessionId)) {
                switch (stats) {
                    case 1:
                        tracker.current.sessionId = sessionId;
                        if (tracker.sessionRegistry.isTracked(sessionId)) {
                            String remoteInfo;
                            if (tracker.current != null) {
                                remoteInfo = tracker.current.remoteInfo;
                            } else {
                                remoteInfo = null;
                            }
                            // Stage 1 also turns the remote info into a code and consumes the
                            // oldest pending URL as a label cut to 30 characters: a 45-character
                            // URL keeps its first 30. It then flushes the record.
                            int j1 = StatsHelper.toCode(remoteInfo);
                            if (tracker.current != null) {
                                tracker.current.remoteCode = j1;
                            }
                            tracker.current.responseElapsed = System.currentTimeMillis() - tracker.current.startTime;
                            if (tracker.pendingUrls.size() > 0) {
                                PageStats pageStats = tracker.current;
                                String s = tracker.pendingUrls.get(0);
                                if (!TextUtils.isEmpty(s)) {
                                    if (s.length() >= 30) {
                                        s = s.substring(0, 30);
                                    }
                                    pageStats.label = s;
                                }
                                tracker.pendingUrls.remove(0);
                            }
                            tracker.flush();
                        }
                        // Timing state 2 is recorded only while the tracker's load state is 0.
                        if (tracker.loadState == 0) {
                            LoadTiming timing = tracker.current.timing;
                            timing.time = System.currentTimeMillis();
                            timing.state = 2;
                        }
                        break;

                    case 0:
                        tracker.current.requestElapsed = System.currentTimeMillis() - tracker.current.startTime;
                        if (tracker.current != null) {
                            tracker.current.frameType = mainFrameType;
                        }
                        break;

                    case 2:
                        tracker.current.renderElapsed = System.currentTimeMillis() - tracker.current.startTime;
                        break;

                    case 3:
                        tracker.current.finishElapsed = System.currentTimeMillis() - tracker.current.startTime;
                        break;
                }
            }
        }
        if (webWindow.statsTracker.isTracking()) {
            if (stats == 1 || stats == 3) {
                WebViewController pagewindow = webWindow.webView;
                // Page height is the view height scaled by zoom and rounded: a height of 1000 at
                // zoom 1.5 gives 1500. It is stored only at stages 1 and 3 while tracking.
                float f1 = pagewindow.getHeightPx();
                int i1 = Math.round(pagewindow.getZoomScale() * f1);
                if (webWindow.statsTracker != null) {
                    PageStatsTracker tracker2 = webWindow.statsTracker;
                    if (tracker2.current != null) {
                        tracker2.current.pageHeight = i1;
                    }
                }
            }
        }

        if (stats == 0 || stats == 1 || stats == 2 || stats == 3) {
            RemindScheduler pageLoadTracker = webWindow.pageLoadTracker;
            if (pageLoadTracker != null) {
                pageLoadTracker.refresh();
            }

        }
        // Stages 2 and 3 report the window's level and URL, but only for the window currently
        // shown.
        if ((stats == 3 || stats == 2) && webWindow != null
                && webWindow == WebWindowHost.getCurrentWebWindow()) {
            Message message = Message.obtain();
            message.what = 1840;
            message.arg1 = webWindow.getSecurityLevel();
            message.obj = webWindow.getCurrentUrl();
            MessageDispatcher.sendDelayed(message, 0L);
        }
    }

    @Override
    public final void onMoveCursorToTextInput(WebChromeClient.MoveCursorToTextInputResult webchromeclient_movecursortotextinputresult) {
        WebWindowHost.postTextInputResult(webchromeclient_movecursortotextinputresult);
    }

    @Override
    public final void onShowDateTimeSelector(final boolean isPhone, final int inputType, final double initialValue) {
        WebWindowHost webWindowController = controller;
        // Only the phone path shows a picker; otherwise nothing happens. It also requires a
        // `timeZoneOffset` that is non-zero and not equal to `PickerType.NONE`.
        if (isPhone) {
        	DateTimeConverter dateTimeConverter = new DateTimeConverter(WebWindowHost.mContext, inputType, initialValue, new ProgressListener(webWindowController));
        	if (dateTimeConverter.timeZoneOffset != 0 && PickerType.NONE - 1 != dateTimeConverter.timeZoneOffset - 1) {
                long millisec = (long) dateTimeConverter.initialValue;
                // An initial value of -1 means none was given, so the current time is shown in the
                // default zone. Any other value is read as milliseconds in GMT: 0.0 gives 1
                // January 1970, 00:00.
                boolean isWebInitValid = dateTimeConverter.initialValue != -1.0;
                if (millisec == -1L) {
                    millisec = System.currentTimeMillis();
                }

                Calendar instance = Calendar.getInstance(TimeZone.getDefault());
                if (isWebInitValid) {
                    instance.setTimeZone(new SimpleTimeZone(0, "GMT"));
                }
                instance.setTimeInMillis(millisec);
                final int year_ = instance.get(Calendar.YEAR);
                final int month_ = instance.get(Calendar.MONTH);
                final int day_ = instance.get(Calendar.DAY_OF_MONTH);
                final int hour_ = instance.get(Calendar.HOUR_OF_DAY);
                final int minute_ = instance.get(Calendar.MINUTE);
                final DateTimePicker picker = new DateTimePicker(dateTimeConverter.context, dateTimeConverter,
                        year_, month_, day_, hour_, minute_);
                // The mode table is indexed with `timeZoneOffset` minus 1. Table values 1, 5 and 6
                // give picker mode 2; 2 and 3 give 1; 4 gives 3; any other value returns without
                // showing anything.
                switch (ModeSwitchMap.MODES[dateTimeConverter.timeZoneOffset - 1]) {
                    case 1:
                        picker.pickerMode = 2;
                        break;
                    case 2:
                        picker.pickerMode = 1;
                        break;
                    case 3:
                        picker.pickerMode = 1;
                        break;
                    case 4:
                        picker.pickerMode = 3;
                        break;
                    case 5:
                        picker.pickerMode = 2;
                        break;
                    case 6:
                        picker.pickerMode = 2;
                        break;
                    default:
                        return;
                }
                // Modes 1 and 2 reuse the date dialog once created and refresh its date before
                // each show; mode 3 shows the time picker instead.
                if (2 == picker.pickerMode || 1 == picker.pickerMode) {
                    if (null == picker.dateDialog) {
                        picker.dateDialog = new DatePickerDialogHost(picker
                                , picker.themeId
                                , picker
                                , picker.year
                                , picker.month
                                , picker.day);
                    }
                    picker.dateDialog.updateDate(picker.year, picker.month, picker.day);
                    picker.dateDialog.show();
                }
                if (3 == picker.pickerMode) {
                    picker.showTimePicker();
                }
            }
        }
    }

    @Override
    public final void onCopyToClipboard(String s) {
        WebWindowHost.copyToClipboard(s);
    }

    @Override
    public final void onBlockWindowMessage(AdvFilterPopupWinInterceptedExtObj advfilterpopupwininterceptedextobj) {
        WebWindowHost webWindowController = controller;
        WebWindow webwindow = window;
        // Listeners get the blocked-popup event first; the host then handles the popup with the
        // current web view and the blocked URL.
        NotifyEvent event = new NotifyEvent(NotificationCenter.POPUP_BLOCKED);
        event.data = advfilterpopupwininterceptedextobj;
        NotificationCenter.getInstance().post(event);
        View view = webwindow.getCurrentWebView();
        webWindowController.handleBlockedPopup(webwindow, view, advfilterpopupwininterceptedextobj.url);
    }

    @Override
    public final void onEventTypeOne() {
        WebWindowHost.dispatchPendingEvent();
    }

    @Override
    public final View getVideoLoadingView() {
        return window.getLoadingView();
    }

    @Override
    public final void handleAsyncCallback(IWebViewU3 iwebviewu3, IGenenalAsyncCallback iasynccallback) {
        ShareParams params = ShareParams.create();
        ResourceManager.getInstance().prepare();
        // The shared text is three resource strings followed by the page title; the page's title
        // and URL are also set as separate fields.
        params.content = ResTools.getString(1583) + ResTools.getString(1589) + ResTools.getString(1584) + iwebviewu3.getTitle();
        params.mimeType = "text/plain";
        params.title = iwebviewu3.getTitle();
        params.url = iwebviewu3.getUrl();
        params.sourceType = 1;
        // The callback is kept on the window so the result of the share can be delivered later,
        // after the intent is sent.
        window.asyncCallback = iasynccallback;
        Message message = Message.obtain();
        message.what = 1139;
        message.obj = params.toIntent();
        MessageDispatcher dispatcher = WebWindowHost.mDispatcher;
        MessageDispatcher.sendDelayed(message, 0L);
        StatsModel.addCustomStats("lfz_003");
    }

    @Override
    public final void onCustomEvent(int i) {
        if (window != null) {
            // Every event code goes to the title bar's progress bar before the preview check.
            window.titleBar.progressBar.onEvent(i);
            // A pending selectedIndex (the preview id that onNewHistoryItem left) is captured only on
            // state 6 or 8 for the window currently shown. It is then reset to -1 so it happens once.
            if (MultiWindowController.selectedIndex > 0
                    && (i == 6 || i == 8)
                    && window == WebWindowHost.getCurrentWebWindow()) {
                window.gestureHelper.showPreview(MultiWindowController.selectedIndex, true);
                MultiWindowController.selectedIndex = -1;
            }
        }
    }

    @Override
    public final IMediaControllerListener getMediaController(boolean flag) {
        MessageDispatcher dispatcher = WebWindowHost.mDispatcher;
        Context context = WebWindowHost.mContext;
        // The new player is registered only through a weak reference in the host's list, so the
        // list does not keep it alive. The engine gets the listener of the player's controller
        // holder.
        AbstractVideoPlayer player = new CorePlayer(
                new MediaPlayerHost(this, dispatcher, context)
                ,flag);
        List arraylist = controller.getWebWindows();
        arraylist.add(new WeakReference(player));
        return player.getControllerHolder().listener;
    }

    @Override
    public final void reportMediaTypeNotSupport() {
        ToastManager toastManager = ToastManager.getInstance();
        ResourceManager.getInstance().prepare();
        // The toast uses duration flag 1, unlike the 0 used for page-supplied toast messages.
        toastManager.show((byte) 0, ResTools.getString(1703), 1);
    }

}
