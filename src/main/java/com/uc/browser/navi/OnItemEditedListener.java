/*
 * Receives a title and URL; the edit window uses them to refill its fields.
 */
package com.uc.browser.navi;

public interface OnItemEditedListener {
    void onEdited(String title, String url);
}
