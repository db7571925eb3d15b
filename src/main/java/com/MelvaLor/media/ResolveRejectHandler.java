/*
 * Turns a pool rejection into a call to the task's reject method, so the task reports a result
 * instead of an exception being thrown.
 */
package com.MelvaLor.media;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

final class ResolveRejectHandler implements RejectedExecutionHandler {
    final ResolvePool pool;

    ResolveRejectHandler(ResolvePool resolvePool) {
        this.pool = resolvePool;
    }

    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        // Only resolve tasks may be submitted; any other runnable fails this cast.
        ResolveTask task = (ResolveTask) runnable;
        task.reject();
    }
}
