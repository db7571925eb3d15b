/*
 * Turns an addon's camera answer into the page callback: a null value is reported as -1, and any
 * other value as result 0 with the value parsed as a Uri.
 */
package com.uc.browser.launcherlisteners;

import android.net.Uri;

import com.uc.addon.adapter.StringCallback;

final class CameraResultListener implements StringCallback {
    final UploadPicHandler owner;

    CameraResultListener(UploadPicHandler handler) {
        owner = handler;
    }

    @Override
    public void onResult(String value) {
        UploadPicHandler handler = owner;
        if (handler.callback != null) {
            if (value == null) {
                handler.callback.onResult(-1, null);
            } else {
                Uri resultUri = Uri.parse(value);
                handler.callback.onResult(0, resultUri);
            }
        }
        // Cleared even when no callback is set.
        handler.cameraPending = false;
    }
}
