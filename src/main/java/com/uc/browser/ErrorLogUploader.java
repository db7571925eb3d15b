/*
 * Uploads the saved network error log to a server address taken from a cloud parameter.
 * uploadErrorLogsWithFeedback picks the log path from settings, builds a device-tagged file name
 * and starts a LogUploadThread. That thread posts the file through upload and reports back through
 * the shared main-looper handler. The static lock makes upload threads run one at a time. Toasts
 * for a missing server, a missing log and the upload start appear only when feedback is requested.
 */
package com.uc.browser;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.util.device.DeviceInfo2;
import com.uc.util.text.StringUtils2;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.SystemUtil;
import com.uc.widget.toast.ToastManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Vector;

public class ErrorLogUploader {
    /**
     * Bound to the main looper, so the result toasts are shown on the UI thread; LogUploadThread
     * posts what=1 messages here.
     */
    static final Handler handler = new ErrorLogHandler(ErrorLogUploader.class.getName() + "177", Looper.getMainLooper());

    /**
     * Zero-length array used only as the monitor that LogUploadThread synchronises on.
     */
    static byte[] lock = new byte[0];

    /** Posts a log file to the server as a form upload named name; true on HTTP 200. */
    public static boolean upload(File file, String name, String url) {
        // Returns false for a null file, a missing path or a directory, before opening anything.
        if (file == null || !file.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Reads the whole file into memory 8 KB at a time. Any read or upload exception yields
            // false.
            while ((n = in.read(buffer)) > 0) {
                data.write(buffer, 0, n);
            }
            return upload(data.toByteArray(), name, url);
        } catch (Exception e) {
            return false;
        }
    }

    /** Posts the bytes as a multipart form file field named name; true on HTTP 200. */
    public static boolean upload(byte[] data, String name, String url) {
        if (data == null || StringUtils2.isEmpty(url)) {
            return false;
        }
        // The boundary is "----log" followed by the current millisecond count. The same string
        // must appear in the header and in the body markers.
        String boundary = "----log" + System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = connection.getOutputStream()) {
                // The body is a single part: opening boundary, part headers, a blank line, the raw
                // bytes, then the closing boundary ending in "--". The form field is always
                // "file"; name only sets the filename.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                out.write(data);
                out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            }
            // Only status 200 counts as success. Any other status, a timeout or an IO error
            // returns false, and the connection is disconnected in every case.
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Same as the feedback variant, with toasts enabled.
     */
    public static void uploadErrorLogs() {
        uploadErrorLogsWithFeedback(true);
    }

    private static String sanitizeName(String name) {
        // Null or empty becomes "null", and underscores become hyphens so they cannot be confused
        // with field separators, e.g. "SM_A1" becomes "SM-A1".
        return StringUtils2.isEmpty(name) ? "null" : name.replace("_", "-");
    }

    public static void uploadErrorLogsWithFeedback(boolean showFeedback) {
        // With an empty server parameter and feedback on, the failure toast is shown and nothing
        // more happens. With feedback off, the method carries on with the empty address.
        String errorLogServerIp = UcParams.getParam("errorlogserverip");
        if (StringUtils2.isEmpty(errorLogServerIp) && showFeedback) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager.showToast((byte)0, ThemeResources.getString(239), 1);
            return;
        }
        // The SD-card path is preferred, and the ROM path is used only when the SD path does not
        // exist. logDir always names the same path as file.
        File file = new File(SettingFlags.getStringValue("NetworkErrorLogSaveSdPath"));
        String logDir;
        if (!file.exists()) {
            file = new File(SettingFlags.getStringValue("NetworkErrorLogSaveRomPath"));
            logDir = SettingFlags.getStringValue("NetworkErrorLogSaveRomPath");
        } else {
            logDir = SettingFlags.getStringValue("NetworkErrorLogSaveSdPath");
        }

        // If neither path exists, nothing is uploaded; in feedback mode string 240 is shown.
        if (!file.exists()) {
            if (showFeedback) {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getTheme();
                toastManager.showToast((byte)0, ThemeResources.getString(240), 1);
            }
            return;
        }

        // 获取文件名需要的数据
        String model = Build.MODEL;
        model = sanitizeName(model);
        DeviceInfo2.getInstance();
        String osVersion = DeviceInfo2.getOsVersion();
        osVersion = sanitizeName(osVersion);
        String deviceId2 = DeviceInfo.getDeviceId2();
        deviceId2 = sanitizeName(deviceId2);
        long time = System.currentTimeMillis();
        // The fields are joined by underscores: fixed prefix, build tag, model, OS version, device
        // id, local time as yyyyMMddHHmmss, and subscriber id with ".log" added.
        String filePrefix = "UCMobile_" + "10.1.2.540(16010711)" + "_" + model + "_" +
                osVersion + "_" + deviceId2 + "_" +
                SystemUtil.createDateFormat("yyyyMMddHHmmss").format(new Date(time));
        String subscriberId = DeviceInfo.getSubscriberId();
        subscriberId = sanitizeName(subscriberId);
        String fileName = filePrefix + "_" + subscriberId + ".log";

        if (showFeedback) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager.showToast((byte)1, ThemeResources.getString(237), 0);
        }

        // Arguments reach the thread as a three-element Vector in fixed order: log path, file
        // name, server address. LogUploadThread reads them by index.
        Vector v = new Vector(3);
        v.add(logDir);
        v.add(fileName);
        v.add(errorLogServerIp);

        // 开启线程上传
        try {
            LogUploadThread logUploadThread = new LogUploadThread(v, showFeedback);
            // Priority 3 is below Thread.NORM_PRIORITY, which is 5.
            logUploadThread.setPriority(3);
            logUploadThread.start();
        }
        catch (Throwable e) {
            // If creating or starting the thread fails, the error is only reported, and no result
            // toast follows.
            ErrorReporter.report();
        }

    }
}
