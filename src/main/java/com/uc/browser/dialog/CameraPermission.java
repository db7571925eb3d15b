package com.uc.browser.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.MelvaLor.Public.Interface.IGeneralPermisionCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * A page's request to use the camera (type "camera"). The prompt asks the user; with more than one
 * camera a second dialog picks one. The core gets the request's entries back with the answer.
 */
public final class CameraPermission implements ActionCallback {
    final Context context;
    final Map request;
    final IGeneralPermisionCallback callback;
    final Handler handler = new Handler(Looper.getMainLooper());
    boolean allowed;
    /** The camera picked in the second dialog; -1 leaves the choice to the core. */
    int cameraId = -1;

    public CameraPermission(Context context, Map request, IGeneralPermisionCallback callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void show() {
        new CameraPermissionPrompt(this, context).dialog.show();
    }

    @Override
    public final void onAction() {
        notifyResult(this);
    }

    /** Answers the core: "allow" is "1" or "0", and "camera" the picked camera when there is one. */
    static void notifyResult(CameraPermission owner) {
        if (owner.callback == null) {
            return;
        }
        HashMap result = owner.request == null ? new HashMap() : new HashMap(owner.request);
        result.put("allow", owner.allowed ? "1" : "0");
        if (owner.allowed && owner.cameraId >= 0) {
            result.put("camera", String.valueOf(owner.cameraId));
        }
        owner.callback.invoke(result);
    }
}
