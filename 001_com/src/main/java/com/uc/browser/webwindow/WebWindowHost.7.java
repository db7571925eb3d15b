package com.uc.browser.webwindow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import com.MelvaLor.injection.JavascriptInjection;
import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.IconCache;
import com.MelvaLor.model.PluginModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.model.SuperSearchModel;
import com.uc.AppFlags;
import com.uc.addon.adapter.AddonTextListener;
import com.uc.addon.adapter.PageFinishInfo;
import com.uc.browser.BrowserController;
import com.uc.browser.addon.host.AddonHost;
import com.uc.browser.advfilter.AdvFilterViewMap;
import com.uc.browser.dialog.FilePathDialog;
import com.uc.browser.download.service.FileTypeDetector;
import com.uc.browser.externalurl.ExtUrlHandler;
import com.uc.browser.launcher.LauncherManager;
import com.uc.browser.launcher.home.LauncherController;
import com.uc.browser.launcher.widget.LauncherView;
import com.uc.browser.navigation.model.PluginDownloadInfo;
import com.uc.browser.picview.PicItem;
import com.uc.browser.search.history.manager.SearchHistoryManager;
import com.uc.browser.search.history.model.SearchHistoryItem;
import com.uc.browser.ac.settings.FontSizeDialog;
import com.uc.browser.share.ShareParams;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.OpenUrlRequest;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.util.assistant.DelayedRunner;
import com.uc.util.id.IdGenerator;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.system.StoragePathHelper;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.swipe.WindowSwitcherListener;
import com.uc.widget.toast.ToastManager;

import java.io.File;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public final class WebWindowHost extends EmptyWindowListener implements WindowEventListener, WindowActionListener, WindowSwitcherListener {

	public static final int ALERT_ID = IdGenerator.nextId();
	public static final int ID_ELEVEN = IdGenerator.nextId();

    private LauncherManager launcherHost;

    private Runnable pendingTask;

    public AddonHost addonHost;

    boolean paused = false;

    final PageFinishInfo pageFinishInfo = new PageFinishInfo();

    private boolean launcherShown;

    private DelayedRunner assistant;

    AddonTextListener mWebAdapter;

    private AdvFilterViewMap configStore;


    private static void showErrorToast() {
        ToastManager toast = ToastManager.getInstance();
        ThemeManager.getInstance().getTheme();
        toast.showToast((byte) 0, ThemeResources.getString(1582), 1);
    }

    private static void openSaveDialog() {
        new FontSizeDialog(mContext, mDispatcher).show();
    }


    private static void shareImage(String s) {
        ThemeManager.getInstance().getTheme();
        WebWindow webwindow = getCurrentWebWindow();
        if (webwindow == null) {
            showErrorToast();
        } else {
            String s1 = webwindow.getUrl();
            if (s1 != null && s1.startsWith("file://")) {
                showErrorToast();
            } else {
                ShareParams shareparams = ShareParams.obtain();
                if (StringUtils2.isEmpty(s)) {
                    s = ThemeResources.getString(2473).replace("#link_text#", webwindow.getTitle());
                }
                String s2;
                // The home page shares the download link, text and default title instead of the
                // page's own. The "ext" URL rejection below applies only to other pages.
                if (webwindow.isHomePage()) {
                    s = ThemeResources.getString(1594).replaceAll("#downloadurl#", ShareParams.getDownloadUrl());
                    s1 = ShareParams.getDownloadUrl();
                    s2 = ThemeResources.getDefaultShareTitle();
                    StatsModel.addCustomStats("lfz_005");
                } else {
                    if (s1 != null && s1.startsWith("ext")) {
                        showErrorToast();
                        return;
                    }
                    s2 = webwindow.getTitle();
                }
                shareparams.text = s;
                shareparams.mimeType = "text/plain";
                shareparams.url = s1;
                shareparams.title = s2;
                shareparams.shareType = 0;
                shareparams.chooserTitle = ThemeResources.getString(1596);
                BrowserController.getInstance();
                // If the screen capture is saved, the share turns into an image share with that
                // path. Otherwise it stays text/plain.
                String s3 = SystemUtil.saveShareImage(BrowserController.captureScreen());
                if (s3 != null) {
                    shareparams.imagePath = s3;
                    shareparams.mimeType = "image/*";
                    shareparams.hasImage = true;
                }
                Intent intent = shareparams.toIntent();
                Message message = Message.obtain();
                message.what = 1139;
                message.obj = intent;
                // The chooser intent is queued with zero delay, so it is handled on a later
                // dispatch and not inside this call.
                MessageDispatcher.sendMessageDelayed(message, 0L);
            }
        }
    }

    private static void saveImageToFile(String imageUrl) {
        if(imageUrl == null) {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toast.showToast((byte) 0, ThemeResources.getString(8), 0);
        } else {

            // The temp path is prepared first, then split into folder and name for the download.
            String imagePath = SystemUtil.getTempImagePath();
            SystemUtil.prepareFile(imagePath);
            File imageFile = new File(imagePath);
            String filePath = imageFile.getParent();
            String fileName = imageFile.getName();
            getCurrentWebWindow().downloadFile(filePath, fileName, imageUrl, 2);
        }
    }

    public static void shareImageFile(final boolean isSucceed, final String imagePath) {
        // Shares only when isSucceed is false and imagePath is non-null. Every other combination
        // shows the toast.
        if (!isSucceed && imagePath != null) {
            ShareParams params = ShareParams.obtain();
            ThemeManager.getInstance().getTheme();
            String title = ThemeResources.getString(1583) + ThemeResources.getString(1586);
            String pageUrl = null;
            final WebWindow wWin = getCurrentWebWindow();
            if (wWin != null) {
                pageUrl = wWin.getWindowTitle();
            }
            params.text = title;
            params.mimeType = "image/*";
            params.imagePath = imagePath;
            params.shareType = 2;
            params.title = pageUrl;

            Intent intent = params.toIntent();
            Message msg = Message.obtain();
            msg.what = 1139;
            msg.obj = intent;
            MessageDispatcher.sendMessageDelayed(msg, 0L);

            StatsModel.addCustomStats("lfz_002");
        } else {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toast.showToast((byte) 0, ThemeResources.getString(8), 0);
        }
    }

    private void downloadImage(String imgUrl) {
        String suppose_filepath = StoragePathHelper.getDownloadPath();

        // With no URL passed in, the image under the last hit test is used. If there is no hit
        // result, imgUrl stays null and the dialog gets a null URL.
        if (imgUrl == null) {
            HitTestInfo hitTestInfo = getCurrentWebWindow().getHitTestResult();
            if (hitTestInfo != null) {
                imgUrl = hitTestInfo.getImageUrl();
            } else {
                imgUrl = null;
            }
        }

        String imgName = extractFileName(imgUrl);

        if (imgName != null && imgName.trim().length() > 0 && !imgName.contains(".")) {
            imgName = imgName + ".jpg";
        }
        // Any name whose detected file type is not 4 gets another ".jpg". For example, "a.png"
        // becomes "a.png.jpg". The name is then made unique in the download folder.
        String defaultFile = uniqueFileName(suppose_filepath,
                imgName != null && 4 != FileTypeDetector.getFileType(imgName).byteValue() ? imgName + ".jpg" : imgName);
        WebWindowDialogs dialogs =  getFootmarkHandler();
        ThemeManager.getInstance().getTheme();
        FilePathDialog dialog = new FilePathDialog(dialogs.context, ThemeResources.getString(638));
        dialog = dialog.withDownload(defaultFile, suppose_filepath, imgUrl);
        dialog.callback = dialogs.getSaveImageCallback();
        dialog.show();
        StatsModel.addCustomStats("d80");
    }

    /**
     * Returns a name that does not yet exist in filepath by adding "(n)" before the extension. For
     * example, if "a.jpg" exists the result is "a(1).jpg", then "a(2).jpg", and so on up to
     * "a(999).jpg". A null name, or one without a dot, is returned unchanged without checking the
     * disk.
     */
    private static String uniqueFileName(String filepath, String defaultFileName) {
        if (defaultFileName != null) {
            int dotIndex = defaultFileName.lastIndexOf(".");
            if (dotIndex >= 0) {
                int cnt = 1;
                String defaultFileNamePrifx = defaultFileName.substring(0, dotIndex);
                String ext = defaultFileName.substring(dotIndex);
                File file = new File(filepath + File.separator + defaultFileName);
                String candidate = defaultFileName;
                // cnt starts at 1 and is checked before each new candidate, so at most 999
                // numbered names are tried.
                while (file.exists() && cnt < 1000) {
                    candidate = defaultFileNamePrifx + "(" + cnt + ")" + ext;
                    file = new File(filepath + File.separator + candidate);
                    cnt++;
                }
                // after 1000 attempts the original name is kept
                defaultFileName = cnt >= 1000 ? defaultFileName : candidate;
            }
        }
        return defaultFileName;
    }

    private void saveScreenshot() {
        String filepath = StoragePathHelper.getDownloadPath();
        final WebWindow wWin = getCurrentWebWindow();
        if (wWin != null) {
            String captureName = wWin.getWindowTitle();
            if (!TextUtils.isEmpty(captureName)) {
                // Titles longer than 10 characters are cut to their first 9.
                final int maxLength = 10;
                if (captureName.length() > maxLength)
                    captureName = captureName.substring(0, maxLength - 1);
            } else {
                // Without a title, the name is "pic_uc_" plus eight digits: two each for month,
                // day, hour and minute. Calendar.MONTH counts from 0, hence the +1.
                Calendar cl = Calendar.getInstance();
                int month = cl.get(Calendar.MONTH);
                int day = cl.get(Calendar.DAY_OF_MONTH);
                int hour = cl.get(Calendar.HOUR_OF_DAY);
                int minute = cl.get(Calendar.MINUTE);

                captureName = String.format("pic_uc_%02d%02d%02d%02d",
                        month + 1,
                        day,
                        hour,
                        minute);
            }
            WebWindowDialogs dialogs =  getFootmarkHandler();

            ThemeManager.getInstance().getTheme();
            String title = ThemeResources.getString(1545);
            ThemeManager.getInstance().getTheme();
            String message = ThemeResources.getString(1546);
            FilePathDialog dialog = new FilePathDialog(dialogs.context, title, message);
            dialog.withFile(captureName, filepath);

            dialog.callback = dialogs.getSaveScreenshotCallback();
            dialog.show();
        }
    }



    //根据URL提取文件名
    private static String extractFileName(String url) {
        String fileName = null;

        if (url != null) {
            try {
                int lastIndexOfDiv = url.lastIndexOf("/");

                if (lastIndexOfDiv >= 0) {
                    int qIdx = url.indexOf('?', lastIndexOfDiv);
                    if (qIdx > 0) {
                        url = url.substring(lastIndexOfDiv + 1, qIdx);
                    } else {
                        url = url.substring(lastIndexOfDiv + 1);
                    }
                }

                // A malformed %-escape makes decode throw. The catch leaves fileName null, so a
                // name like "12345.jpg" is built from the current millis below.
                fileName = URLDecoder.decode(url);
            } catch (Exception e) {

            }

            if (fileName == null) {
                fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            } else if (fileName.indexOf('.') == -1) {
                fileName += ".jpg";
            }
        }

        return fileName;
    }

    int count;

	private static void sendPageInfoMessage(int dataID) {
        SparseArray<String> infoArray = new SparseArray<String>();
        WebWindow wWin = getCurrentWebWindow();
        // The SparseArray keys are 0 for title, 1 for link, 2 for image, 3 for page URL, 4 for
        // size, 5 for encoding and 8 for cached file path. dataID picks which of the optional keys
        // 1 and 2 are filled.
        if (dataID == 5 || dataID == 6 || dataID == 8) {
            infoArray.append(2, wWin.getFocusedImageUrl());
        }
        if (dataID == 1 || dataID == 7) {
            infoArray.append(1, wWin.getFocusedLinkUrl());
        } else if (dataID == 20) {
            String url = wWin.getFocusedLinkUrl();
            if (url != null) {
                url = url.trim();
                if (StringUtils2.startsWithIgnoreCase(url, "ftp:") || url.startsWith("mailto:") || url.startsWith("thunder:")) {
                    infoArray.append(1, url);
                }
            }
        }
        infoArray.append(3, wWin.getUrl());
        infoArray.append(0, wWin.getTitle());
        // Page size is shown in KB with one decimal, e.g. 2560 bytes gives "2.5KB". Without a
        // browserView, -1/1024 gives "-0.0KB". The decimal separator follows the default locale.
        infoArray.append(4, String.format("%.1f", (wWin.browserView != null ? wWin.browserView.getPageSize() : -1) / 1024f) + "KB");
        infoArray.append(5, wWin.browserView != null ? wWin.browserView.getPageEncoding() : "");
        String url = wWin.getUrl();
        String str = wWin.browserView != null ? wWin.browserView.getCachedFilePath(url) : "";
        // An empty cache path is stored as null, so receivers see null rather than "".
        infoArray.append(8, str == null || str.length() == 0 ? null : str);
        Message msg = Message.obtain();
        msg.what = 1164;
        msg.obj = infoArray;
        MessageDispatcher.sendMessageDelayed(msg, 0L);
    }

    @Override
    public final void onReceivedTitle(String title) {
        sendMessage(1649, 0, 0, title);
    }



    @Override
    public final void onPageCommitted() {
        getCurrentWebWindow().resetLoadingState();
        clearPendingState();
        return;
    }

    @Override
    public final void onTitleChanged(String s) {
        sendMessage(1649, 0, 0, s);
        return;
    }

    @Override
    public final void onPageStarted(WebViewController webView, String url) {
        if (webView != null && url != null) {
            String fullUrl = !url.startsWith("http://") && !url.startsWith("https://") ? "http://" + url : url;
            injectScripts(webView, fullUrl);
            sendMessage(1651);
        }
    }

    private void injectScripts(WebViewController webView, String url) {
        // Nothing is injected for an empty URL or for "ext:lp:home" (case-insensitive).
        if (webView != null && !StringUtils2.isEmpty(url) && !"ext:lp:home".equalsIgnoreCase(url)) {
            // Each row holds an access-control key, a CD resource name, and a JS interface name. A
            // null interface name means a plain script with no interface. The loop bound of 2 must
            // match the row count.
            String[][] resources = {{"ResH5Reader", "h5_reader_basejs", "H5Reader"},
                    {"ResRevertBaiduConverting", "revert_baidu_converting_basejs", null}};
            for (int i = 0; i < 2; i++) {
                String[] entry = resources[i];
                // A resource is injected only when getAccessible returns 0 for this URL. An empty
                // resource is skipped.
                if (AccessControlMgr.getAccessible(entry[0], url) == 0) {
                    String cdRes = ModelAgent.getInstance().getCDRes(entry[1]);
                    if (StringUtils2.isEmpty(cdRes)) {
                        new StringBuilder("CDRes ").append(entry[1]).append(" is empty");
                    } else if (entry[2] == null) {
                        webView.injectScript(new InjectedScript(cdRes));
                    } else {
                        InjectedScript script = new InjectedScript(cdRes, entry[2], entry[2]);
                        script.jsInterface = findJsInterface(entry[2], webView.getView());
                        webView.injectScript(script);
                    }
                }
            }
            // All non-empty custom scripts are joined with CRLF and injected as one script.
            // Nothing is injected when all of them are empty.
            String[] scripts = JavascriptInjection.getInjectionScripts(url, 0);
            if (scripts != null && scripts.length > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < scripts.length; i++) {
                    if (!StringUtils2.isEmpty(scripts[i])) {
                        builder.append(scripts[i]).append("\r\n");
                    }
                }
                String joined = builder.toString();
                if (!StringUtils2.isEmpty(joined)) {
                    webView.injectScript(new CustomScriptInjection(this, joined));
                }
            }
            // The match is a plain substring anywhere in the URL, including path and query.
            if (!StringUtils2.isEmpty(url) && url.contains("facebook")) {
                webView.injectScript(new FacebookScriptInjection(this));
            }
        }
    }

    // finds the window showing the given view and registers the named JS interface on it
    private static JsInterface findJsInterface(String name, View view) {
        if (!StringUtils2.isEmpty(name) && view != null) {
            Iterator iterator = getWebWindows().iterator();
            WebWindow webWindow;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                webWindow = (WebWindow) iterator.next();
            } while (webWindow.getContentView() != view);
            return webWindow.addJsInterface(JsInterface.create(name, webWindow));
        }
        return null;
    }

    public static void openInNewWindow(WebWindow webwindow, String s) {
        ExtUrlHandler exturlhandler = new ExtUrlHandler(null);
        exturlhandler.handle(webwindow, s, mContext, 1);
    }

    @Override
    public final void onSelectionAction(int i) {
        String s;
        WebWindow webwindow;
        webwindow = getCurrentWebWindow();
        if(webwindow == null)
            return;
        // The text is read before the selection is ended and cleared below. Select-all (40022)
        // keeps the selection so it can extend it.
        s = webwindow.getSelectedText();
        if(40022 != i && webwindow.browserView != null)
        {
            webwindow.endSelection();
            webwindow.browserView.clearSelection();
        }
        // Every action, select-all included, returns here when nothing is selected.
        if(s == null || s.length() == 0)
            return;
        if(s != null && s.length() != 0)
            s = s.replace('\u00a0', ' ');
        switch(i)
        {
        case 40001:
            ClipboardModel.getInstance().addClipboardData(s);
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toast.showToast((byte) 0, ThemeResources.getString(696), 0);
            StatsModel.addCustomStats("ym_zyfz_2");
            break;

        case 40004:
            OpenUrlRequest request1 = new OpenUrlRequest();
            request1.url = SuperSearchModel.generateSearchUrlBySearchTag(s, "web");
            request1.fromUser = true;
            request1.entrySource = 16;
            mDeviceMgr.hideSoftInput();
            // The search is added to history before the search URL is queued for opening.
            SearchHistoryItem historyItem = new SearchHistoryItem();
            historyItem.setKeyword(s);
            historyItem.setUrl(request1.url);
            historyItem.inputType = 4;
            historyItem.source = 3;
            historyItem.setSearchType("web");
            SearchHistoryManager.getInstance().addHistory(historyItem);
            Message m3 = new Message();
            m3.what = 1153;
            m3.obj = request1;
            MessageDispatcher.sendMessageDelayed(m3, 0L);
            StatsModel.addCustomStats("ym_zyfz_3");
            break;
        case 40005:
            ThemeManager.getInstance().getTheme();
            String s1 = ThemeResources.getString(1583);
            if(StringUtils2.isEmpty(s))
                s = ThemeResources.getString(1588);
            s1 = s1 + s;
            WebWindow webwindow1 = getCurrentWebWindow();
            String s3 = null;
            if(webwindow1 != null)
                s3 = webwindow1.getWindowTitle();
            ShareParams shareparams = ShareParams.obtain();
            shareparams.text = s1;
            shareparams.mimeType = "text/plain";
            shareparams.shareType = 3;
            shareparams.title = s3;
            Intent intent = shareparams.toIntent();
            Message message1 = Message.obtain();
            message1.what = 1139;
            message1.obj = intent;
            MessageDispatcher.sendMessageDelayed(message1, 0L);
            mDeviceMgr.hideSoftInput();
            StatsModel.addCustomStats("ym_zyfz_4");
            break;
        case 40022:
            WebWindow webwindow2 = getCurrentWebWindow();
            if (webwindow2.browserView != null)
                webwindow2.browserView.selectAll();
            StatsModel.addCustomStats("ym_zyfz_1");
            break;
        case 40007:
            OpenUrlRequest request2 = new OpenUrlRequest();
            request2.url = s;
            request2.fromUser = true;
            Message m2 = new Message();
            m2.what = 1153;
            m2.obj = request2;
            // Unlike the other actions, the selected text is opened as a URL synchronously, before
            // this method returns.
            mDispatcher.handleMessageSync(m2);
            break;

        case 40021:
            mWebAdapter.onText(s);
            break;
        }
        return;
    }

    @Override
    public final void onMenuClosed() {
        if (getMenuProvider().isPanelEnabled() == false) {
            PerfMonitor.stop("c10");
        }
        showBottomPanel(false);
        PerfMonitor.recordValue("c10");
        DownloadListListenerImpl.notifyDataChanged();
        clearNewTipFlag();
        return;
    }

    @Override
    public final void onToggleToolbar(boolean showBottom) {
        if(showBottom)
        {
            getCurrentWebWindow().showToolbar(true);
        } else {
            mDeviceMgr.hideSoftInput();
            // A toolbar that is already animating is hidden at once. Otherwise hiding waits 200
            // ms.
            if(getCurrentWebWindow().isToolbarAnimating()) {
                getCurrentWebWindow().hideToolbar(false);
            } else {
                getCurrentWebWindow().hideToolbarDelayed(200L);
            }
            if (getCurrentWebWindow().isAddressBarFloating()) {
                getCurrentWebWindow().hideFloatingBar(true);
            } else {
                getCurrentWebWindow().hideAddressBar(true);
            }
        }
        getAnimationHelper().scheduleHide();
        return;
    }

	@Override
	public final void onShowMultiWindow() {
        PerfMonitor.stop("c55");
        mMultiWindowMgr.showWindowList(true, 2);
        PerfMonitor.recordValue("c55");
	}

	@Override
	public final void onHidePanel() {
        mPanelManager.hidePanel(false);
	}

	public static void onWindowIdle() {
	}

	public static void promotePlugins(WebViewController webview) {
		if(webview != null) {
			Object aobj[] = PluginModel.checkPluginPromote(webview.getPageUrl());
			Vector vector = null;
			// Null entries are dropped. When the model returns null, null is passed on rather than
			// an empty list.
			if(aobj != null) {
				vector = new Vector();
				Object aobj1[] = aobj;
				int len = aobj1.length;
				for(int i = 0; i < len; i++) {
					Object obj = aobj1[i];
					if(obj != null)
						vector.add((String)obj);
				}

			}
			webview.setPromotedPlugins(vector);
		}
	}

	public static boolean requestPluginLoad(WebViewController webview, String s, String s1) {
		// The load is only queued. The return value is always true and does not report the load's
		// outcome.
		MessageDispatcher.sendMessage(1226, 0, 0, new Object[] {
				webview, s, s1
		});
		return true;
	}

	public static boolean requestPluginOpen(WebViewController webview, String s) {
		PluginDownloadInfo plugindownloadinfo = new PluginDownloadInfo();
		plugindownloadinfo.webView = webview;
		plugindownloadinfo.mimeType = s;
		plugindownloadinfo.pluginId = PluginModel.getPluginIdByMimeType(s);
		plugindownloadinfo.autoDownload = false;
		MessageDispatcher.sendMessage(1227, 0, 0, plugindownloadinfo);
		return true;
	}

	public static void notifyPluginEvent(WebViewController webview, String s, String s1, String s2) {
		MessageDispatcher.sendMessage(1229, 0, 0, new Object[] {
				webview, s, s1, s2
		});
	}

	public static void notifyPluginCallback(WebViewController webview, String s, String s1, String s2) {
		// Same message as notifyPluginEvent. arg1 = 1 marks a callback, 0 an event.
		MessageDispatcher.sendMessage(1229, 1, 0, new Object[] {
				webview, s, s1, s2
		});
	}

	public static void addPluginStats(String s, String s1) {
		// The first matching plugin check wins. Unmatched types are counted as pay-plugin clicks.
		if(PluginModel.isFlashPlugin(s))
		{
			StatsModel.addPluginStats();
			StatsModel.addCustomStats("Video_16");
		} else
		if(PluginModel.isBaiduVideoPlugin(s))
			StatsModel.addCustomStats("uvp02");
		else
		if(PluginModel.isQvodPlugin(s))
			StatsModel.addCustomStats("uvp03");
		else
			StatsModel.addClickPayPlugin(PluginModel.getPluginIdByMimeType(s), s1);
	}

	public static void addVideoStats(String s) {
		if(PluginModel.isBaiduVideoPlugin(s))
			StatsModel.addCustomStats("uvp01");
		else
		if(PluginModel.isQvodPlugin(s))
			StatsModel.addCustomStats("uvp04");
	}

	@Override
	public final boolean onWebEvent(WebViewController web, String s) {
		WebEvent webevent = new WebEvent(WebEventDispatcher.defaultType, web, s);
		return WebEventDispatcher.getInstance().notifyListeners(webevent);
	}


	public static void requestPluginInstall(WebViewController web, String s, String s1) {
		// An empty download URL sends nothing.
		if(!StringUtils2.isEmpty(s1)) {
			PluginDownloadInfo plugindownloadinfo = new PluginDownloadInfo();
			plugindownloadinfo.webView = web;
			plugindownloadinfo.pluginId = PluginModel.getPluginIdByMimeType(s);
			plugindownloadinfo.mimeType = s;
			plugindownloadinfo.downloadType = 1;
			plugindownloadinfo.downloadUrl = s1;
			MessageDispatcher.sendMessage(1231, 0, 0, plugindownloadinfo);
		}
	}

	@Override
	public final void onShowHome() {
		MessageDispatcher.sendEmptyMessageDelayed(1398, 0L);
		return;
	}

	@Override
	public final LauncherView getLauncherView() {
		// The LauncherManager is created once, on the first call. AppFlags.hasContentView is set
		// just before that. The launcher view is fetched anew on every call.
		if (launcherHost == null) {
			WebWindow currentWin = getCurrentWebWindow();
			if (currentWin != null) {
				AppFlags.hasContentView = currentWin.getContentView() != null;
			}
			launcherHost = new LauncherManager(mContext);
		}
		return LauncherController.obtainLauncherView();
	}

	public static void showPicture(Bitmap bitmap, String s, int width, int height) {
		MessageDispatcher.sendMessage(1257, 0, 0, new PicItem(bitmap, s, width, height));
	}

	public static void updateIcon(String s, String s1) {
		IconCache.getInstance().updateOrAddIcon(s, s1);
	}

	public static void updateIcons(HashMap hashmap) {
		IconCache.getInstance().updateAll(hashmap);
	}

	boolean dismissing;
}
