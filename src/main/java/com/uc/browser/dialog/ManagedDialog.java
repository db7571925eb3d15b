/*
 * Implemented by dialogs that DialogManager closes together through dismiss2.
 */
package com.uc.browser.dialog;

public interface ManagedDialog {
    void dismiss2();
}
