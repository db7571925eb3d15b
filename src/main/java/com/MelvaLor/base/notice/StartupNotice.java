package com.MelvaLor.base.notice;

import android.os.Handler;
import android.os.Looper;

import com.uc.widget.toast.ToastManager;

/** A notice the start shows once the window is up: a toast of the text after the delay (ms). */
public final class StartupNotice {
    private StartupNotice() {
    }

    public static void show(final String text, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastManager.getInstance().show((byte) 0, text, 0);
            }
        }, delayMs);
    }
}
