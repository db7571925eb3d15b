/*
 * Named handler that passes each message's what code to InvokeLaterRunnableHandler.doRun and
 * ignores obj and every other field.
 */
package com.MelvaLor.jnibridge;

import android.os.Message;

import com.uc.framework.NamedHandler;

final class InvokeLaterHandler extends NamedHandler {
    InvokeLaterHandler(String name) {
        super(name);
    }

    @Override
    public final void handleMessage(Message msg) {
        InvokeLaterRunnableHandler.doRun(msg.what);
    }
}
