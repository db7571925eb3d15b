/*
 * A PageListener subtype that adds one public int field, mode.
 */
package com.uc.browser.homepage;

import com.uc.browser.webwindow.PageListener;

public class HomePageWindowState extends PageListener {

    public int mode;
}
