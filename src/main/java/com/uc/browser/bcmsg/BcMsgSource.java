/*
 * Operations the message panel needs: message count, top message, link dispatch and notification
 * control.
 */
package com.uc.browser.bcmsg;

import java.util.List;

interface BcMsgSource {

	void dispatchMessage(String s);

	void showNotification();

	int getMsgCount();

	List getTopMessage();

	void cancelNotification();
}
