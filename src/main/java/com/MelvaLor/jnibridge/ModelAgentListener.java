package com.MelvaLor.jnibridge;

/** Told of the model manager's notifications, by manager id and notification id. */
public interface ModelAgentListener {
    void onNotify(int mgrId, int notifyId, Object data);
}
