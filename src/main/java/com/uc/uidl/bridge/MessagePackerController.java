package com.uc.uidl.bridge;

import android.os.Message;

import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;

/**
 * Packs a message id and its arguments into a Message and hands it to the app's message
 * dispatcher: queued to the main thread ({@code sendMessage}) or handled at once on the caller's
 * thread, with the handler's answer ({@code sendMessageSync}).
 */
public final class MessagePackerController {
    private static MessagePackerController instance;

    private MessagePackerController() {
    }

    public static synchronized MessagePackerController getInstance() {
        if (instance == null) {
            instance = new MessagePackerController();
        }
        return instance;
    }

    public boolean sendMessage(Message message) {
        return MessageDispatcher.send(message);
    }

    public boolean sendMessage(int what) {
        return MessageDispatcher.sendEmptyMessageDelayed(what, 0L);
    }

    public boolean sendMessage(int what, int arg1, int arg2) {
        return MessageDispatcher.sendMessage(what, arg1, arg2, null);
    }

    public boolean sendMessage(int what, int arg1, int arg2, Object obj) {
        return MessageDispatcher.sendMessage(what, arg1, arg2, obj);
    }

    public boolean sendMessageDelayed(int what, long delay) {
        return MessageDispatcher.sendEmptyMessageDelayed(what, delay);
    }

    public Object sendMessageSync(Message message) {
        return ModelListener.mDispatcher.handleMessageSync(message);
    }

    public Object sendMessageSync(int what) {
        return ModelListener.mDispatcher.sendSyncEmpty(what);
    }

    public Object sendMessageSync(int what, Object obj) {
        return ModelListener.mDispatcher.sendSyncWithObject(what, obj);
    }

    public Object sendMessageSync(int what, int arg1, int arg2, Object obj) {
        return ModelListener.mDispatcher.sendSyncMessage(what, arg1, arg2, obj);
    }
}
