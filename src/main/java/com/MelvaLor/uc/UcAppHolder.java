package com.MelvaLor.uc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * The app-wide state the network layer reads (foreground, the shell's flags, the app context)
 * and the event observers: a message 1000 with an observer tells that newly added observer the
 * network state (event 1).
 */
public final class UcAppHolder extends Handler {
    private static UcAppHolder instance;

    public Context appContext;
    public boolean foreground;
    public boolean shellFlag;
    public Boolean shellDownloading = Boolean.FALSE;
    public final ArrayList<EventObserver> listeners = new ArrayList<EventObserver>();

    private UcAppHolder() {
        super(Looper.getMainLooper());
    }

    public static synchronized UcAppHolder getInstance() {
        if (instance == null) {
            instance = new UcAppHolder();
        }
        return instance;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000 && msg.obj instanceof EventObserver) {
            ((EventObserver) msg.obj).onEvent(1, null);
        }
    }
}
