package com.uc.widget.toast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.MelvaLor.app.AppContext;

/**
 * Shows the app's toasts. Type 0 is a plain tip that goes by itself (duration 0 short, 1 long);
 * type 1 is a progress tip that stays shown until hide() or the next toast.
 */
public final class ToastManager {
    public static final byte TYPE_TIP = 0;
    public static final byte TYPE_PROGRESS = 1;

    private static ToastManager sInstance;

    /** Message 3 hides the progress tip, as hide() does, for threads that only hold the handler. */
    public static final int MSG_HIDE = 3;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_HIDE && mType == TYPE_PROGRESS) {
                cancelNow();
            }
        }
    };
    private Toast mToast;
    private byte mType;

    private ToastManager() {
    }

    public static synchronized ToastManager getInstance() {
        if (sInstance == null) {
            sInstance = new ToastManager();
        }
        return sInstance;
    }

    public void show(String text) {
        show(TYPE_TIP, text, 0);
    }

    public void showToast(byte type, String text, int duration) {
        show(type, text, duration);
    }

    public void toast(byte type, String text, int duration) {
        show(type, text, duration);
    }

    public void showMessage(String text, int duration) {
        show(TYPE_TIP, text, duration);
    }

    public void show(final byte type, final String text, final int duration) {
        if (text == null || AppContext.context == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                cancelNow();
                int length = (type == TYPE_PROGRESS || duration != 0) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
                mToast = Toast.makeText(AppContext.context, text, length);
                mType = type;
                mToast.show();
            }
        });
    }

    /** Hides the progress tip, if one is shown. */
    public void hide() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mType == TYPE_PROGRESS) {
                    cancelNow();
                }
            }
        });
    }

    /** Removes whatever toast is shown. */
    public void cancel() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                cancelNow();
            }
        });
    }

    private void cancelNow() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        mType = TYPE_TIP;
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }
}
