/*
 * Callback for dispatched web events; returning true marks the event as handled.
 */
package com.uc.browser.webwindow;

public interface WebEventListener {
	
	public boolean handleEvent();

}
