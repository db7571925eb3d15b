/*
 * Receives the index to select; ListLoadCallback calls it with 0 when a folder loads empty.
 */
package com.uc.browser.filemanager.view;

public interface IndexCallback {
    void onIndexSelected(int index);
}
