/*
 * Callback that SplashController implements to receive the splash view's drawable.
 */
package com.uc.browser.splashscreen;

import android.graphics.drawable.Drawable;

/** Drawable准备好的监听接口 */
public interface DrawableReadyListener {

    public void onDrawableReady(Drawable drawable);

}
