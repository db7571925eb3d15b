/*
 * Decides when to show a bookmark-shortcut tip for a web app by pairing three messages. Message
 * 1645 clears state, records the current window URL and sends a package request. A message whose
 * what equals GlobalState.mode stores the returned AppStoreItemInfo in info, and message 1650
 * stores a URL in pendingUrl. Both of those call postHideIfReady, which posts BookmarkTipShower
 * once info is set and pendingUrl equals the captured URL, in whichever order the two arrive.
 * Message 1651 cancels: it clears info, dismisses the banner and removes the posted task. The
 * shower and the callback read info, tipWindowId, iconDir and downloadDrawable from here.
 */
package com.uc.browser.appcenter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.DownloadPaths;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.GlobalState;
import com.uc.framework.NamedHandler;
import com.uc.framework.WindowView;
import com.uc.business.StringListJoiner;
import com.uc.param.sync.CdParamManager;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class BookmarkTipController extends EmptyWindowListener {
    /**
     * Shared with BookmarkTipShower and BookmarkTipCallback; null means no tip is pending.
     */
    AppStoreItemInfo info = null;
    /**
     * Holds the URL from message 1650 until it matches currentUrl.
     */
    private String pendingUrl = "";
    /**
     * Holds the page URL captured at message 1645, so the tip only fires for the page that was
     * current when the request went out.
     */
    private String currentUrl = "";

    /**
     * The same id is used to create the banner and later to dismiss it, both here and in the
     * callback.
     */
    public static final int tipWindowId = ViewHelper2.nextId();

    /**
     * Icons are cached here by downloadDrawable, and the callback joins this directory with the
     * same file name to point the shortcut at the cached icon.
     */
    static final String iconDir = DownloadPaths.downloadDir + "images/webappcenter/";

    private final Handler handler = new NamedHandler(getClass().getName() + "47");

    /**
     * This runnable builds and shows the banner; despite its name it hides nothing itself.
     */
    private final Runnable hideTask = new BookmarkTipShower(this);

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1650) {
            pendingUrl = message.obj.toString();
            postHideIfReady();
        } else if (message.what == GlobalState.mode) {
            // Any other payload leaves the current info unchanged.
            if (message.obj == null || !(message.obj instanceof AppStoreItemInfo)) {
                return;
            }
            info = (AppStoreItemInfo) message.obj;
            postHideIfReady();
        } else if (message.what == 1645) {
            // The state is reset before a new request, so an item or URL from an earlier page
            // cannot pair with this one.
            info = null;
            pendingUrl = "";
            WebWindow curWindow = getCurrentWebWindow();
            if (curWindow != null && message.obj != null) {
                String url = message.obj.toString();
                // currentUrl is recorded even when the request below is skipped.
                currentUrl = curWindow.getCurrentUrl();

                AppStoreManager instance = AppStoreManager.getInstance();
                AppStoreRequestHandler requestHandler = instance.requestHandler;
                String url2 = currentUrl;
                // The request is sent only when both the message URL and the window URL are
                // non-empty.
                if (!StringUtils2.isEmpty(url) && !StringUtils2.isEmpty(url2)) {
                    PackageRequest packageRequest = new PackageRequest(url, url2);
                    packageRequest.setType(1);
                    packageRequest.setParam("req_url", CdParamManager.getInstance().getParam("webappBookmark04"));
                    packageRequest.setPostMode(true);
                    StringListJoiner.configure(packageRequest, false);
                    requestHandler.requestManager.send(packageRequest);
                }
            }
        } else if (message.what == 1651) {
            info = null;
            WebWindow curWindow = getCurrentWebWindow();
            if (curWindow != null) {
                curWindow.dismissBanner(tipWindowId);
                if (handler != null) {
                    // Removing the posted shower keeps the banner from appearing after the cancel,
                    // but only when a current web window exists.
                    handler.removeCallbacks(hideTask);
                }
            }
        } else {
            super.handleMessage(message);
        }
    }

    private void postHideIfReady() {
        // Needs info and a session flags value other than 0. A missing session counts as -1 and passes.
        if (info != null && ((info.info != null ? info.info.flags : -1) != 0)) {
            if (!TextUtils.isEmpty(pendingUrl) && pendingUrl.equals(currentUrl)) {
                if (handler != null) {
                    handler.postDelayed(hideTask, 100);
                }
                currentUrl = "";
                pendingUrl = "";
            }
        }
    }

    /**
     * Returns null when mWindowMgr is null or when the current window is not a WebWindow.
     */
    static WebWindow getCurrentWebWindow() {
        WebWindow webWindow = null;
        if (mWindowMgr != null) {
            WindowView curWindow = mWindowMgr.getCurrentWindow();
            webWindow = curWindow instanceof WebWindow ? (WebWindow) curWindow : null;
        }
        return webWindow;
    }

    /**
     * 下载图片并缓存到 fileDir，返回对应的 drawable
     *
     * @param imageUrl 图片地址
     * @param fileDir  缓存目录
     * @return drawable，可能为 null
     */
    static Drawable downloadDrawable(String imageUrl, String fileDir) {
        Drawable drawable = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        // A null URL or directory returns null before anything is touched.
        if (imageUrl == null || fileDir == null) {
            return drawable;
        }
        int indexOf = imageUrl.indexOf("http://");
        String trimmedUrl = indexOf > 0 ? imageUrl.substring(indexOf, imageUrl.length()) : imageUrl;
        int lastIndexOf = trimmedUrl.lastIndexOf("/");
        String rawName = lastIndexOf > 0 ? trimmedUrl.substring(lastIndexOf + 1, trimmedUrl.length())
                : "";
        String fileName = Uri.encode(rawName).replaceAll("%", "");
        String filePath = fileDir + fileName;
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.getParentFile().exists()) {
                file.createNewFile();
            }
        } catch (SecurityException e) {
        } catch (IOException e) {
            ErrorReporter.report();
        } catch (Exception e) {
            ErrorReporter.report();
        } finally {
            // 无论缓存目录是否就绪，都先直接从网络解码一次
            try {
                drawable = Drawable.createFromStream(new URL(imageUrl).openStream(), null);
            } catch (MalformedURLException e) {
                ErrorReporter.report();
            } catch (IOException e) {
                ErrorReporter.report();
            }
        }
        // A second download copies the bytes into the cache file. Each failure path reports the
        // error and closes whichever streams were opened.
        try {
            URL url = new URL(imageUrl);
            inputStream = url.openStream();
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            for (int read = inputStream.read(buffer); read != -1; read = inputStream.read(buffer)) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ignored) {
            }
            try {
                outputStream.close();
            } catch (Exception ignored) {
            }
        } catch (MalformedURLException e) {
            ErrorReporter.report();
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ignored) {
            }
        } catch (IOException e) {
            ErrorReporter.report();
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
            ErrorReporter.report();
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ignored) {
            }
        } catch (Throwable th) {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ignored) {
            }
            // A throwable that is not an Exception is rethrown after both streams are closed.
            throw th;
        }
        try {
            // The drawable decoded from the cached file replaces the one decoded from the network
            // stream above.
            drawable = Drawable.createFromPath(filePath);
        } catch (Exception e) {
            e.getMessage();
        }
        return drawable;
    }

    /**
     * Decodes straight from the network without caching, and returns null on any IOException,
     * including a malformed URL.
     */
    public static Drawable fetchDrawable(String imageUrl) {
        try {
            InputStream stream = new URL(imageUrl).openStream();
            return Drawable.createFromStream(stream, null);
        } catch (IOException e) {
            e.getMessage();
            return null;
        }
    }
}
