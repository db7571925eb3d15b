/*
 * Receives a click on the login button of the bookmark login row.
 */
package com.uc.browser.bookmark;

public abstract interface BookmarkLoginListener
{
    public abstract void onLoginClick();
}
