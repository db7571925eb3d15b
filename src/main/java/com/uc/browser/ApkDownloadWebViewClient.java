/*
 * Acts on the page that a download dialog's WebView finishes loading, and only when that URL
 * contains "apk". Before API 9 it hands the URL to a VIEW intent. From API 9 it enqueues the file
 * with the system DownloadManager, reached through reflection, into a folder on external storage.
 * Every path ends the same way: the dialog's Activity is finished, or the whole process exits.
 */
package com.uc.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.MelvaLor.model.StatsModel;
import com.uc.util.assistant.ErrorReporter;

import java.io.File;
import java.net.URLDecoder;

final class ApkDownloadWebViewClient extends WebViewClient {
    final DownloadClickListener dialogListener;

    ApkDownloadWebViewClient(DownloadClickListener downloadClickListener) {
        this.dialogListener = downloadClickListener;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // The match is a plain substring test, so "apk" anywhere in the URL counts, not only a
        // file extension.
        if (str.contains("apk")) {
            if (Build.VERSION.SDK_INT < 9) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(str));
                this.dialogListener.context.startActivity(intent);
            } else {
                try {
                    Context applicationContext = this.dialogListener.context.getApplicationContext();
                    // If external storage is not mounted, nothing is enqueued, but the Activity is
                    // still finished below.
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        String path = Environment.getExternalStorageDirectory().getPath();
                        String str2 = "/VendorDownloads";
                        File file = new File(new StringBuilder(String.valueOf(path)).append(str2).toString());
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // The file name is the last path segment, URL-decoded. For example,
                        // ".../my%20app.apk" becomes "my app.apk".
                        String decode = URLDecoder.decode(str.substring(str.lastIndexOf("/") + 1));
                        try {
                            // DownloadManager is reached through reflection
                            Object systemService = applicationContext.getSystemService("download");
                            Class cls = Class.forName("android.app.DownloadManager$Request");
                            if (!(systemService == null || cls == null)) {
                                Object newInstance = cls.getConstructor(Uri.class).newInstance(new Object[]{Uri.parse(str)});
                                cls.getDeclaredMethod("setShowRunningNotification", new Class[]{Boolean.TYPE}).invoke(newInstance, new Object[]{Boolean.valueOf(true)});
                                cls.getDeclaredMethod("setVisibleInDownloadsUi", new Class[]{Boolean.TYPE}).invoke(newInstance, new Object[]{Boolean.valueOf(true)});
                                // The subdirectory passed here is "/VendorDownloads/", the same
                                // folder created above.
                                cls.getDeclaredMethod("setDestinationInExternalPublicDir", new Class[]{String.class, String.class}).invoke(newInstance, new Object[]{new StringBuilder(String.valueOf(str2)).append("/").toString(), decode});
                                if (Build.VERSION.SDK_INT >= 11) {
                                    // Notification visibility is set only from API 11, so older
                                    // devices keep the request's default.
                                    cls.getDeclaredMethod("setNotificationVisibility", new Class[]{Integer.TYPE}).invoke(newInstance, new Object[]{Integer.valueOf(1)});
                                }
                                // enqueue is looked up with the request object's own runtime class
                                // as its parameter type.
                                Class.forName("android.app.DownloadManager").getDeclaredMethod("enqueue", new Class[]{newInstance.getClass()}).invoke(systemService, new Object[]{newInstance});
                            }
                        } catch (Throwable th) {
                            ErrorReporter.report();
                        }
                    }
                } catch (Exception e) {
                    ErrorReporter.report();
                }
            }
            // Runs whether or not the download was enqueued. Without an Activity, crash flags are
            // reset before the process exits.
            if (this.dialogListener.context instanceof Activity) {
                ((Activity) this.dialogListener.context).finish();
            } else {
                StatsModel.resetCrashFlags();
                System.exit(-1);
            }
        }
    }
}
