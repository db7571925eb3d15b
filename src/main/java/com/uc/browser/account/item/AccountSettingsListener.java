/*
 * Item-change callback extended with a handler for the settings view's exit button.
 */
package com.uc.browser.account.item;

public interface AccountSettingsListener extends ItemChangeListener {
    void onExitClicked();
}
