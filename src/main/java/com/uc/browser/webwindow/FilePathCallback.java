package com.uc.browser.webwindow;

import android.os.Message;

/**
 * Receives the file a save dialog settled on (name, folder and an extra value) and the dialog's
 * messages, and names the message id the dialog reports under.
 */
public interface FilePathCallback {
    void onMessage(Message message);

    void onFileSelected(String fileName, String path, String extra);

    int getMessageId();
}
