/*
 * Captures a command, a sub-command and a payload, then passes them to the ModelAgent singleton's
 * executeCommand when run on any thread or handler.
 */
package com.MelvaLor.jnibridge;

final class ExecuteCommandTask implements Runnable {
    final ModelAgent agent;
    final int command;
    final int subCommand;
    final Object data;

    ExecuteCommandTask(ModelAgent agent, int command, int subCommand, Object data) {
        this.agent = agent;
        this.command = command;
        this.subCommand = subCommand;
        this.data = data;
    }

    @Override
    public final void run() {
        ModelAgent.getInstance().executeCommand(command, subCommand, data);
    }
}
