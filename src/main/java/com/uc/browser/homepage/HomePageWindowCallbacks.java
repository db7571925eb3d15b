/*
 * Getters a home page window host provides: a chrome event listener, a page listener chosen by an
 * int parameter, and a long-click listener.
 */
package com.uc.browser.homepage;

import android.view.View;

import com.uc.browser.webwindow.ChromeEventListener;
import com.uc.browser.webwindow.PageListener;

public interface HomePageWindowCallbacks {

    ChromeEventListener getWebWindowConfig();

    PageListener getWindowParams(int param);

    View.OnLongClickListener getLongClickListener();
}
