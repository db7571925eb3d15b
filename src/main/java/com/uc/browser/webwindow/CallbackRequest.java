/*
 * Carries a message string, a ResultCallback and an int result code together.
 */
package com.uc.browser.webwindow;

public final class CallbackRequest
{
	public String message;
	public ResultCallback callback;
	public int resultCode;
}
