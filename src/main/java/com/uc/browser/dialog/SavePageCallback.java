package com.uc.browser.dialog;

import android.os.Message;

/** Answers of the save-page dialog: the chosen name, folder and page type, or a message to pass on. */
public interface SavePageCallback {
    void onMessage(Message message);

    void onSave(String fileName, String path, byte type);
}
