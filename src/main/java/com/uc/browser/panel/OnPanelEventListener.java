/*
 * Callback for panel events that carry a panel id, a message id and an integer parameter;
 * AccountPanelManager implements it.
 */
package com.uc.browser.panel;

public interface OnPanelEventListener
{
    void onPanelEvent(int panelId, int messageId, int stringParam);
}
