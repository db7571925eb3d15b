/*
 * Gate consulted by U3WebViewOverride.requestLayout; returning false drops the layout request.
 */
package com.uc.browser.webwindow;

public interface LayoutCondition
{
    boolean canLayout();
}
