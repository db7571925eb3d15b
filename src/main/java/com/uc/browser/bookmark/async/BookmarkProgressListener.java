/*
 * Callback with one argument-free method, onFinished, for completion notices.
 */
package com.uc.browser.bookmark.async;

public interface BookmarkProgressListener {
   void onFinished();
}
