/*
 * Posted task that runs completePop on the stack reached through its TransitionListener, then
 * removes itself from pendingTasks.
 */
package com.uc.framework;

final class StackFinishTask implements Runnable {
    final TransitionListener stack;

    StackFinishTask(TransitionListener transitionListener) {
        this.stack = transitionListener;
    }

    @Override
    public final void run() {
        this.stack.stack.completePop();
        this.stack.stack.pendingTasks.remove(this);
    }
}
