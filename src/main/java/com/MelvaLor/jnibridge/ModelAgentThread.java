/*
 * One-shot thread named "ModelThread" that, when started, hands its message type and arguments to
 * the agent's sendMessage.
 */
package com.MelvaLor.jnibridge;

final class ModelAgentThread extends Thread {
    final ModelAgent agent;
    private int messageType;
    private Object[] args;

    public ModelAgentThread(ModelAgent agent, int messageType, Object[] args) {
        super("ModelThread");
        this.agent = agent;
        this.messageType = 0;
        this.args = null;

        this.messageType = messageType;
        this.args = args;
        // Priority 3 is below Thread.NORM_PRIORITY, which is 5.
        setPriority(3);
    }

    @Override
    public final void run() {
        agent.sendMessage(messageType, args);
    }
}
