/*
 * Receives a dialog's outcome; DismissCallback passes null on every dismissal.
 */
package com.uc.browser.bookmark;

interface ResultCallback
{
    void onResult(Object obj);
}
