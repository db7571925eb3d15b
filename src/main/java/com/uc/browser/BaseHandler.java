package com.uc.browser;

import android.os.Looper;
import android.os.Message;

import com.uc.framework.NamedHandler;

/**
 * Runs a component's task chain on the main thread. A message with arg1 1 runs the task in obj
 * (the parent of the task that succeeded); any other result hands the failed task and its child
 * id (arg2) to the task's listener.
 */
final class BaseHandler extends NamedHandler {
    final BaseBrowserComponent component;

    BaseHandler(BaseBrowserComponent component, String name, Looper looper) {
        super(name, looper);
        this.component = component;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (!(msg.obj instanceof BaseTask)) {
            return;
        }
        BaseTask task = (BaseTask) msg.obj;
        if (msg.arg1 == 1) {
            // The last task of the chain has no parent: reaching it makes the component ready.
            if (task.parent == null) {
                component.ready = true;
            }
            task.run();
        } else if (task.listener != null) {
            task.listener.onTaskResult(task, msg.arg2);
        }
    }
}
