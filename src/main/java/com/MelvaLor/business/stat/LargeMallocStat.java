/*
 * Uploads a file named by the caller to a fixed statistics endpoint as a single multipart POST,
 * then deletes it. uploadLargeMallocStatFile throttles requests and stores the path in the static
 * pendingPath field before starting a LargeMallocThread. uploadFile does the transfer, going
 * through the device's default HTTP proxy when one is set.
 */
package com.MelvaLor.business.stat;

import android.net.Proxy;
import android.os.Build;
import android.os.SystemClock;

import com.MelvaLor.Public.Annotation.Jni;
import com.uc.util.hosts.StreamUtils;
import com.MelvaLor.webkit.WebSettings;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.sql.Date;
import java.text.SimpleDateFormat;

public class LargeMallocStat {
    public static String pendingPath = "";
    /**
     * Uptime of the last accepted call; 0 means no call has been accepted yet.
     */
    private static long lastUploadTime = 0L;

    // Posts the file as multipart form data, then deletes it
    static void uploadFile(String path) {
        FileInputStream input = null;
        DataOutputStream output = null;
        if (path == null) {
            return;
        }
        try {
            File file = new File(path);
            if (!file.exists() || !file.isFile()) {
                return;
            }
            // files over 10 MB are discarded without uploading
            if (file.length() > 10485760L) {
                file.delete();
                return;
            }
            // The device's proxy settings decide whether the connection goes through an HTTP
            // proxy.
            String defaultHost = Proxy.getDefaultHost();
            int defaultPort = Proxy.getDefaultPort();
            URL url = new URL("http://upload.example:81/stat/upload.php");
            HttpURLConnection connection;
            if (defaultHost != null && !"".equals(defaultPort)) {
                InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(defaultHost), defaultPort);
                connection = (HttpURLConnection) url.openConnection(
                        new java.net.Proxy(java.net.Proxy.Type.HTTP, address));
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            // The chunk length is the file size plus 512 bytes, leaving room for the file and the
            // multipart headers.
            connection.setChunkedStreamingMode((int) (file.length() + 512L));
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "******");
            output = new DataOutputStream(connection.getOutputStream());
            output.writeBytes("--" + "******" + "\r\n");
            WebSettings settings = WebSettings.getInstance();
            // Without settings, a placeholder value of "0000" is used in the name.
            String imei = settings != null ? settings.getStringValue("UBIMiImei") : "0000";
            // The uploaded name joins the local time, device model, settings value and the file's
            // base name with underscores.
            String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()))
                    + "_" + Build.MODEL + "_" + imei + "_" + path.substring(path.lastIndexOf("/") + 1);
            output.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                    + "\"\r\n\r\n");
            input = new FileInputStream(path);
            // The whole file is read into one array; the 10 MB limit above keeps this bounded.
            byte[] data = new byte[(int) file.length()];
            input.read(data);
            output.write(data);
            output.writeBytes("\r\n" + "--" + "******" + "--" + "\r\n");
            output.flush();
            // The file is deleted right after the body is flushed; the response status is not
            // read.
            file.delete();
        } catch (Exception e) {
            // upload failures are ignored
        } finally {
            StreamUtils.closeQuietly(input);
            StreamUtils.closeQuietly(output);
        }
    }

    LargeMallocStat() {
    }
    @Jni
    public static void uploadLargeMallocStatFile(String val) {
        // Calls less than 1000 ms after the previous accepted call are dropped; the first call
        // always passes.
        if(lastUploadTime == 0L){
            lastUploadTime = SystemClock.uptimeMillis();
        }else if(SystemClock.uptimeMillis()-lastUploadTime < 1000L){
            return;
        }
        lastUploadTime = SystemClock.uptimeMillis();
        // Only a value other than "" starts a thread, and a null value also passes this check;
        // pendingPath is set before the thread starts.
        if (!"".equals(val)) {
            pendingPath = val;
            new LargeMallocThread().start();
        }
    }
}
