/*
 * Receives message-item switch changes and the reset of the message center state;
 * MsgCenterController implements it.
 */
package com.uc.browser.msgcenter;

public interface MessageStateListener {

    void reset();
    void onItemChanged(MsgItem msgItem);
}
