/*
 * Carries one event: a type byte that indexes the dispatcher's listener lists, the window it came
 * from, and a string payload.
 */
package com.uc.browser.webwindow;

public final class WebEvent {
	
	public byte type;
	
	public WebViewController window;
	
	public String data;
	
	public WebEvent(byte type, WebViewController web, String data) {
		this.type = type;
		this.window = web;
		this.data = data;
	}

}
