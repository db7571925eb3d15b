/*
 * Base for browser components: each gets a BaseHandler on the main looper, tagged with its
 * concrete class name.
 */
package com.uc.browser;

import android.os.Handler;
import android.os.Looper;

public abstract class BaseBrowserComponent {
    BaseTask delegate;
    boolean ready = false;
    Handler handler;

    public abstract BaseTask createDelegate();

    public BaseBrowserComponent() {
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new BaseHandler(this, getClass().getName(), mainLooper);
    }
}
