/*
 * Receives whether a load produced any entry; true means at least one.
 */
package com.uc.browser.filemanager.view;

interface ResultCallback {
    void onResult(boolean notEmpty);
}
