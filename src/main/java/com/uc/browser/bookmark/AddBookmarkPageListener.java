/*
 * Contract for the confirm, choose-directory and cancel actions of a bookmark page.
 */
package com.uc.browser.bookmark;

public interface AddBookmarkPageListener {
    void onConfirm();

    void onSelectDirectory();

    void onCancel();
}
