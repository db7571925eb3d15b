package com.MelvaLor.toast;

import android.os.Message;

/**
 * <br>
 * Message Callback Interface. <br>
 * <br>
 * 
 * 
 */
public interface MessageCallback {
    /**
     * 
     * <br>
     * You shall implement this interface to receive and handle messages <br>
     * <br>
     * 
     * @param msg <br>
     *            the handled message object
     */
    public void handleMessage2(Message msg);
}
