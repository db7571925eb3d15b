package com.MelvaLor.jnibridge;

import android.os.HandlerThread;
import android.os.Message;

import com.MelvaLor.Public.Annotation.Jni;

import java.util.Vector;

/**
 * The Java end of the shell library's model manager: commands and data requests go to the native
 * side by sub-module id, and the native side's notifications go out to the registered listeners.
 * Until the shell library is loaded and has called {@link #onInit()}, commands and requests answer
 * null and nothing reaches the native side.
 */
public class ModelAgent implements IModelAgentInterface {
    /** Yields the parameters of a command when it runs rather than when it is queued. */
    public interface ParamsGetter {
        Object[] get();
    }

    static final Vector gListeners = new Vector();

    private static ModelAgent sInstance;

    private final ModelAgentHandler handler;

    private volatile boolean initialized;

    private ModelAgent() {
        HandlerThread thread = new HandlerThread("ModelAgent");
        thread.start();
        handler = new ModelAgentHandler(ModelAgent.class.getName(), thread.getLooper());
    }

    public static synchronized ModelAgent getInstance() {
        if (sInstance == null) {
            sInstance = new ModelAgent();
        }
        return sInstance;
    }

    /** A listener is added once; null is ignored. */
    public static void addListener(ModelAgentListener listener) {
        if (listener != null && !gListeners.contains(listener)) {
            gListeners.add(listener);
        }
    }

    public static void removeListener(ModelAgentListener listener) {
        gListeners.remove(listener);
    }

    /** Called by the shell library once its model manager is up. */
    @Jni
    public final void onInit() {
        initialized = true;
    }

    public final boolean hasInit() {
        return initialized;
    }

    @Override
    public Object executeCommand(int subModuleID, int cmdID, Object ext) {
        return initialized ? nativeExecuteCommand(subModuleID, cmdID, ext) : null;
    }

    @Override
    public Object getDataSyn(int subModuleID, Object ext) {
        return initialized ? nativeGetData(subModuleID, ext) : null;
    }

    @Override
    public void getDataAsyn(int subModuleID, Object ext) {
        sendMessage(1, new Object[] {subModuleID, ext});
    }

    @Override
    public void executeDataAsyn(int subModuleID, int cmdID, Object ext) {
        sendMessage(2, new Object[] {subModuleID, cmdID, ext});
    }

    /**
     * Runs the command later on the model thread. A {@link ParamsGetter} is asked for the
     * parameters only then; any other value is handed on as it is.
     */
    public final void asyncExecuteCommand(int subModuleID, int cmdID, Object ext) {
        if (ext instanceof ParamsGetter) {
            handler.post(new DeferredExecuteCommandTask(this, (ParamsGetter) ext, subModuleID, cmdID));
        } else {
            handler.post(new ExecuteCommandTask(this, subModuleID, cmdID, ext));
        }
    }

    /** A resource the server hands down (script snippets and the like), by name; null if none. */
    public final String getCDRes(String name) {
        return initialized ? nativeGetCDRes(name) : null;
    }

    /** Hands a notification to every listener on the model thread. */
    @Jni
    public final void onNotify(int mgrId, int notifyId, Object data) {
        sendMessage(3, new Object[] {mgrId, notifyId, data});
    }

    /** Hands a notification to every listener on the calling thread. */
    final void onNotifyInner(int mgrId, int notifyId, Object data) {
        for (int i = 0; i < gListeners.size(); i++) {
            ModelAgentListener listener = (ModelAgentListener) gListeners.get(i);
            if (listener != null) {
                listener.onNotify(mgrId, notifyId, data);
            }
        }
    }

    final void sendMessage(int what, Object[] params) {
        Message.obtain(handler, what, params).sendToTarget();
    }

    // The shell library's side. The library is not in this build: nothing is done and nothing
    // comes back.
    @Jni
    Object nativeExecuteCommand(int subModuleID, int cmdID, Object ext) {
        return null;
    }

    @Jni
    Object nativeGetData(int subModuleID, Object ext) {
        return null;
    }

    @Jni
    String nativeGetCDRes(String name) {
        return null;
    }
}
