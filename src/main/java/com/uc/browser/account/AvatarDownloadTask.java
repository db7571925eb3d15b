/*
 * Downloads an account avatar and hands the open body stream to AvatarSaveTask on queue 2, which
 * passes it to the requester's listener. A null response drops the download silently, while a
 * non-200 status, a missing body or an empty user id calls requestAvatar on the requester instead.
 * On success the stream is left open because it moves on to the next task; it is closed here only
 * when an exception is thrown.
 */
package com.uc.browser.account;

import com.MelvaLor.model.SettingModel;
import com.uc.net.HttpRequest;
import com.uc.net.HttpResponse;
import com.uc.net.SyncHttpClient;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.text.StringUtils2;

import java.io.InputStream;

final class AvatarDownloadTask implements Runnable {
    final AccountInfo info;
    final AccountRequester requester;

    AvatarDownloadTask(AccountRequester requester, AccountInfo info) {
        this.requester = requester;
        this.info = info;
    }

    @Override
    public final void run() {
        SyncHttpClient httpClient = new SyncHttpClient();
        // Connect timeout of 5000 ms.
        httpClient.setConnectionTimeout(5000);
        HttpRequest request = httpClient.createRequest(this.info.avatarUrl);
        request.setMethod("GET");
        request.setHeader("Accept-Language", SettingModel.getSystemSettingLang());
        request.setHeader("Accept", "application/xml,application/vnd.wap.xhtml+xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
        request.setHeader("Connection", "close");
        request.setHeader("Content-Type", "application/octet-stream");
        request.setHeader("User-Agent", SettingModel.getInstance().getUserAgent("XUCBrowserUA"));
        HttpResponse response = httpClient.execute(request);
        if (response == null) {
            return;
        }
        if (response.getStatusCode() != 200) {
            this.requester.requestAvatar();
            return;
        }
        InputStream inputStream = null;
        try {
            inputStream = response.getBody();
            AccountRequester accountRequester = this.requester;
            AccountInfo cred = this.info;
            // The user id is checked again here although fetchAvatar already required it before
            // scheduling.
            if (inputStream == null || cred == null || StringUtils2.isEmpty(cred.userId)) {
                accountRequester.requestAvatar();
            } else {
                TaskScheduler.schedule(2, new AvatarSaveTask(accountRequester, inputStream, cred));
            }
        } catch (Exception e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e2) {
                }
            }
        }
    }
}
