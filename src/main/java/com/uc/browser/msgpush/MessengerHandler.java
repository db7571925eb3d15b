/*
 * Dispatches messages that bound clients send through the service's Messenger, where what selects
 * the operation and arg1 names the task id. Codes 0 and 1 start or stop a task. Codes 2 and 3 add
 * or remove the sender's replyTo Messenger as a client of that task. Code 4 passes arg2 and the
 * message Bundle to the task's handleData, and any other code goes to the base handler.
 */
package com.uc.browser.msgpush;

import android.os.Message;

import com.uc.framework.NamedHandler;

class MessengerHandler extends NamedHandler {
    final RemoteBackgroundProcess service;

    public MessengerHandler(RemoteBackgroundProcess remoteBackgroundProcess) {
        super(MessengerHandler.class.getName());
        this.service = remoteBackgroundProcess;
    }

    @Override
    public void handleMessage(Message message) {
        if (message != null) {
            BackgroundTask task;
            switch (message.what) {
                case 0:
                    this.service.startTask(message.arg1);
                    return;
                case 1:
                    RemoteBackgroundProcess.stopTask(message.arg1);
                    return;
                case 2:
                    task = RemoteBackgroundProcess.findTask(message.arg1);
                    // Registering the same replyTo again is ignored, so a client receives each
                    // sendToClients message only once.
                    if (task != null && task.id == message.arg1 && !task.clients.contains(message.replyTo)) {
                        task.clients.add(message.replyTo);
                        return;
                    }
                    return;
                case 3:
                    task = RemoteBackgroundProcess.findTask(message.arg1);
                    if (task != null && task.id == message.arg1) {
                        task.clients.remove(message.replyTo);
                        return;
                    }
                    return;
                case 4:
                    task = RemoteBackgroundProcess.findTask(message.arg1);
                    if (task != null) {
                        // getData returns an empty Bundle rather than null when the message
                        // carries none.
                        task.handleData(message.arg2, message.getData());
                        return;
                    }
                    return;
                default:
                    super.handleMessage(message);
                    return;
            }
        }
    }
}
