/*
 * Holds a notification's id, argument and data, and when run passes them to the agent's
 * onNotifyInner on whichever thread runs it.
 */
package com.MelvaLor.jnibridge;

final class NotifyInnerRunnable implements Runnable {
    final ModelAgent agent;
    final int notifyId;
    final int notifyArg;
    final Object notifyData;

    NotifyInnerRunnable(ModelAgent agent, int id, int arg, Object data) {
        this.agent = agent;
        this.notifyId = id;
        this.notifyArg = arg;
        this.notifyData = data;
    }

    @Override
    public final void run() {
        agent.onNotifyInner(notifyId, notifyArg, notifyData);
    }
}
