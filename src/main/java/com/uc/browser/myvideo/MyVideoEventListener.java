/*
 * Callbacks for the window's toolbar actions, invoked by the presenter.
 */
package com.uc.browser.myvideo;

public interface MyVideoEventListener {
    void exitWindow();
    void enterEditMode();
    void showConfirmDialog();
    void exitEditMode();
    void selectAll();
}
