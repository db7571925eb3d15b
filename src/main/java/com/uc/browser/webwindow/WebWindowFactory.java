/*
 * Creates web windows as new U3WebViewWrapper instances for the stored context. Every create call
 * sets a class-wide flag, shared by all factories, which isInitialized reports and which the code
 * here never resets.
 */
package com.uc.browser.webwindow;

import android.content.Context;

public final class WebWindowFactory {
	private Context context;
    private static boolean initialized = false;

    public WebWindowFactory(Context context) {
        this.context = context;
    }
    
    public final WebViewController create() {
    	markInitialized();
        return new U3WebViewWrapper(context);
    }
    
    public static boolean isInitialized() {
        return initialized;
    }

    private static synchronized void markInitialized() {
        initialized = true;
    }
}
