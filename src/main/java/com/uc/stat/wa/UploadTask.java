/*
 * Performs one statistics upload on a background thread. It appends a check value and identity
 * parameters to the server address, POSTs the request body with a new SyncHttpClient, and reads
 * the whole response into memory. Results reach the callback as onSuccess with the body bytes or
 * as onFailure with a code. When no address can be built, run returns without calling the
 * callback.
 */
package com.uc.stat.wa;

import android.os.Process;

import com.uc.net.HttpRequest;
import com.uc.net.HttpResponse;
import com.uc.net.SyncHttpClient;
import com.uc.upload.UploadConfig;
import com.uc.upload.ResponseListener;
import com.uc.util.text.StringUtils2;
import com.uc.upload.UploadRequest;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.UrlUtils;
import com.uc.util.text.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class UploadTask extends Thread {

    private final UploadRequest request;

    private final UploadDispatcher dispatcher;

    private final ResponseListener callback;

    UploadTask(UploadDispatcher uploader, UploadRequest request, ResponseListener callback) {
        this.dispatcher = uploader;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // 10 is Process.THREAD_PRIORITY_BACKGROUND, which keeps uploads below normal-priority
        // threads.
        Process.setThreadPriority(10);
        ByteArrayOutputStream bo = null;
        InputStream is = null;
        try {
            // A new client is made per upload, so BaseHttpClient's one-target rule never trips
            // across uploads.
            SyncHttpClient httpClient = new SyncHttpClient();
            httpClient.setConnectionTimeout(5000);
            httpClient.followRedirects(false);
            String address = null;
            if (!StringUtils2.isEmpty(request.serverAddress)) {
                UploadConfig config = UploadConfig.getInstance();
                StringBuilder url = new StringBuilder(request.serverAddress);
                String appName = (String) config.config.get("app_name");
                String checkStr = (String) config.config.get("chk_str");
                String uuid = (String) config.config.get("dn");
                long vno = request.vno;
                // The query is extended only when app_name, chk_str and dn are all non-empty and
                // vno is not negative. Otherwise address stays null and run exits at the empty
                // check below. The leading '&' assumes serverAddress already carries a query, as
                // the default upload URL does.
                if (!StringUtils2.isEmpty(appName) && !StringUtils2.isEmpty(checkStr) && !StringUtils2.isEmpty(uuid) && vno >= 0) {
                    url.append("&chk=");
                    // The digest input order is app name, uuid, vno in decimal, then chk_str. For
                    // example, "a", "u", 3 and "k" give "au3k". For a 32-character digest, the
                    // kept part is substring(24, 32).
                    String text = appName + uuid + vno + checkStr;
                    text = StringUtils2.digest(text);
                    // the check value is the last 8 characters of the digest
                    url.append(text.substring(text.length() - 8, text.length()));
                    url.append("&vno=");
                    url.append(vno);
                    if (UploadConfig.getInstance().isEncrypted()) {
                        url.append("&enc=");
                        url.append("m9");
                    }
                    url.append("&uuid=");
                    url.append(uuid);
                    url.append("&app=");
                    url.append(appName);

                    address = url.toString();
                }
            }
            if (StringUtils.isEmpty(address)) {
                return;
            }
            HttpRequest connection = httpClient.createRequest(UrlUtils.process(address));
            connection.setMethod("POST");
            connection.setBody(this.request.body);
            connection.setContentType("application/x-www-form-urlencode");
            HttpResponse response = httpClient.execute(connection);
            if (response == null) {
                callback.onFailure(-1, "network fail");
                return;
            }
            int code = response.getStatusCode();
            // Any status other than 200, including other 2xx codes, is reported as a failure with
            // that code.
            if (code != 200) {
                callback.onFailure(code, "network fail");
                return;
            }

            bo = new ByteArrayOutputStream();
            is = response.getBody();
            byte[] b = new byte[1024];
            int size;
            // Stops when read returns -1 at end of stream, or 0.
            while ((size = is.read(b)) > 0) {
                bo.write(b, 0, size);
            }
            callback.onSuccess(bo.toByteArray());
        } catch (Exception e) {
            ErrorReporter.report();
            callback.onFailure(-1, "network fail");
        } finally {
            // Either stream may be null if the run ended before it was created.
            if (bo != null) {
                try {
                    bo.close();
                } catch (IOException e) {
                    ErrorReporter.report();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    ErrorReporter.report();
                }
            }
        }
    }
}
