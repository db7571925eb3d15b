/*
 * Lets a panel send numbered command messages to a list view and read the items it shows.
 */
package com.uc.browser.file.dialog;

import android.os.Message;

import java.util.List;

public interface SelectionController {
	public void sendMessage(Message msg);

	public List getItems();
	
	public void setSelectionListener(SelectionChangeListener listener);
}
