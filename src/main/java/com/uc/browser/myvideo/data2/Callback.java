/*
 * A callback with no arguments and no result, run through call().
 */
package com.uc.browser.myvideo.data2;

public interface Callback {
	
	public void call();
	
}
