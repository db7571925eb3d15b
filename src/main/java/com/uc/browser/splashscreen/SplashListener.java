/*
 * Window callbacks plus the two splash button actions SplashController handles.
 */
package com.uc.browser.splashscreen;

import com.uc.framework.WindowCallback;

public interface SplashListener extends WindowCallback {
    public void onDetailClick();
    public void onEnterClick();
}
