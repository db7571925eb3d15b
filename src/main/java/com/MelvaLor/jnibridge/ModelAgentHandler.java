/*
 * Runs on the given looper and turns three message codes into calls on the ModelAgent singleton: 1
 * fetches data natively, 2 executes a command natively, and 3 sends a notification to every
 * registered listener. Each message's obj is an Object array whose layout depends on the code.
 * Null messages and other codes are ignored.
 */
package com.MelvaLor.jnibridge;

import android.os.Looper;
import android.os.Message;

import com.uc.framework.NamedHandler;

final class ModelAgentHandler extends NamedHandler {
    ModelAgentHandler(String name, Looper looper) {
        super(name, looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        int n;
        Object[] params;

        if (msg != null) {
            switch (msg.what) {
                case 1: {
                    params = (Object[]) msg.obj;
                    // A manager id and a data object are needed, so a null or one-entry array
                    // drops the message.
                    if (params == null || params.length < 2) {
                        return;
                    }
                    ModelAgent.getInstance().nativeGetData((Integer) params[0], params[1]);
                    break;
                }
                case 2: {
                    params = (Object[]) msg.obj;
                    if (params == null || params.length < 3) {
                        return;
                    }
                    ModelAgent.getInstance().nativeExecuteCommand((Integer) params[0], (Integer) params[1], params[2]);
                    break;
                }
                case 3: {
                    params = (Object[]) msg.obj;
                    int nLen = params.length;
                    if (nLen >= 3) {
                        // Both ids are parsed from their string form, so an Integer or numeric
                        // text both work; for example "5" gives 5.
                        int mgrId = Integer.valueOf(params[0].toString()).intValue();
                        int id = Integer.valueOf(params[1].toString()).intValue();
                        Object data = params[2];
                        // Listeners are read by index from the shared static list at dispatch
                        // time, and null entries are skipped.
                        for (n = 0; n < ModelAgent.gListeners.size(); n++) {
                            ModelAgentListener lis = (ModelAgentListener) ModelAgent.gListeners.get(n);
                            if (lis != null) {
                                lis.onNotify(mgrId, id, data);
                            }
                        }
                    }
                    break;
                }

            }
        }
    }
}
