/*
 * Main-thread handler that turns an upload result into a toast. Message what 1 carries a Boolean
 * success flag in obj, and arg1 of 1 asks for visible feedback.
 */
package com.uc.browser;

import android.os.Looper;
import android.os.Message;

import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toast.ToastManager;

final class ErrorLogHandler extends NamedHandler {

    ErrorLogHandler(String name, Looper looper) {
        super(name, looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The message is dropped without a toast if obj is not a Boolean or arg1 is not 1,
                // as when the upload was started silently.
                if (msg != null && msg.obj instanceof Boolean) {
                    boolean succ = ((Boolean) msg.obj).booleanValue();
                    if (1 == msg.arg1) {
                        if (succ) {
                            // 上传成功提示
                            ToastManager toastManager = ToastManager.getInstance();
                            // The theme is fetched before each string lookup, and its return value
                            // is not used.
                            ThemeManager.getInstance().getTheme();
                            toastManager.showToast((byte)0, ThemeResources.getString(238), 1);
                        }
                        else {
                            // 上传失败
                            ToastManager toastManager = ToastManager.getInstance();
                            ThemeManager.getInstance().getTheme();
                            toastManager.showToast((byte)0, ThemeResources.getString(239), 1);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

}
