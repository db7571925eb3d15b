/*
 * Receiver contract: messages() lists the codes it claims, with queued and synchronous handling.
 */
package com.uc.framework;

import android.os.Message;

import java.util.ArrayList;

public interface MessageHandler {

    void handleMessage(Message message);
    
    Object handleMessageSync(Message message);
    
    ArrayList messages();
}
