/*
 * Relay that, when run, posts a ListenerNotifyTask wrapping itself onto queue 2, which carries the
 * handling task's context further down the chain.
 */
package com.uc.param.sync;

import com.uc.util.assistant.TaskScheduler;

final class ResultPostTask implements Runnable{
    
    final ResponseHandleTask handleTask;

    ResultPostTask(ResponseHandleTask handleTask) {
        this.handleTask = handleTask;
    }

    @Override
    public final void run() {
        TaskScheduler.post(2, new ListenerNotifyTask(this));
    }
}
