/*
 * Forwards each unsupported-language command as a NOTIFY_ID_58 event through the shared
 * NotificationCenter, with the command string as the event data.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IFontListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;

public final class FontListener implements IFontListener
{
	@Override
	public final void receiveUnsupportLanguage(String command)
	{
		NotifyEvent    e = new NotifyEvent(NotificationCenter.NOTIFY_ID_58);
		e.data = command;
		NotificationCenter.getInstance().dispatch(e);
	}
}
