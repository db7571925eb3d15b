/*
 * Callback with a single onDone method that takes no arguments and returns nothing.
 */
package com.uc.browser.bookmark;

public interface BookmarkDoneListener {
    void onDone();
}
