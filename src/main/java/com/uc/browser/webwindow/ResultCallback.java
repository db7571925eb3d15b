/*
 * Callback with one method for a cancelled request and one for a string result.
 */
package com.uc.browser.webwindow;

public interface ResultCallback
{
	void onCancel();
	
	void onResult(String result);
}
