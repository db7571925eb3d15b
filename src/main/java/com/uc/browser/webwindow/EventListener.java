/*
 * Single callback that receives an int code and an object.
 */
package com.uc.browser.webwindow;

public interface EventListener
{

    void onEvent(int i, Object obj);
}
