/*
 * A callback that receives an int event code and an untyped payload.
 */
package com.uc.browser.download.service;

public interface TaskListener{
	public void onEvent(int event,Object param);
}
