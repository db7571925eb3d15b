/*
 * Base runnable whose mode and isMobile are set by callers; they start at 0 and false.
 */
package com.uc.browser.download;

abstract class ModeRunnable implements Runnable {
	public boolean isMobile;
	public int mode;
	
	ModeRunnable() {
        this.mode = 0;
        this.isMobile = false;
    }
}
