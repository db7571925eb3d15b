/*
 * When a name and folder are chosen, it copies the file at sourcePath there. It then builds a
 * download record describing the copy and sends it to the host as message 1173. If the copy
 * throws, the error is reported and no message is sent. Its message id is 1124.
 */
package com.uc.browser.webwindow;

import android.os.Message;

import com.uc.browser.download.DownloadRequestInfo;
import com.uc.util.assistant.ErrorReporter;
import com.uc.upload.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

final class FileDownloadCallback implements FilePathCallback {
    final WebWindowDialogs owner;

    FileDownloadCallback(WebWindowDialogs owner) {
        this.owner = owner;
    }

    @Override
    public final void onMessage(Message message) {
        this.owner.host.sendMessage(message);
    }

    @Override
    public final void onFileSelected(String fileName, String directory, String sourcePath) {
        try {
            File file = new File(sourcePath);
            // The copy runs before the record is built, so a copy failure skips the record and the
            // message entirely.
            FileUtil.copyFile(file, new File(directory + File.separator + fileName));
            DownloadRequestInfo info = new DownloadRequestInfo(sourcePath);
            info.fileName = fileName;
            info.totalSize = file.length();
            info.savePath = directory;
            if (WebWindowHost.getCurrentWebWindow() != null) {
                // pageUrl stays unset when there is no current window.
                info.pageUrl = WebWindowHost.getCurrentWebWindow().pendingLoadUrl;
            }

            info.isCancelled = true;
            Message message = Message.obtain();
            message.obj = info;
            message.what = 1173;
            // onMessage hands the message to the host.
            this.onMessage(message);
        } catch (FileNotFoundException e) {
            ErrorReporter.reportError();
        } catch (IOException e) {
            ErrorReporter.reportError();
        }

    }

    @Override
    public final int getMessageId() {
        return 1124;
    }
}
