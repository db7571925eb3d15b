/*
 * Runs a model command later and fetches its parameters only when it runs, so it uses the latest
 * value and skips the command when the getter yields null.
 */
package com.MelvaLor.jnibridge;

final class DeferredExecuteCommandTask implements Runnable {
    final ModelAgent agent;
    final ModelAgent.ParamsGetter paramsGetter;
    final int command;
    final int subCommand;

    DeferredExecuteCommandTask(ModelAgent agent, ModelAgent.ParamsGetter paramsGetter, int command, int subCommand) {
        this.agent = agent;
        this.paramsGetter = paramsGetter;
        this.command = command;
        this.subCommand = subCommand;
    }

    @Override
    public final void run() {
        // The getter is called here and again for the argument, so the executed value comes from
        // the second call.
        if (paramsGetter.get() != null) {
            ModelAgent.getInstance().executeCommand(command, subCommand, paramsGetter.get());
        }
    }
}
