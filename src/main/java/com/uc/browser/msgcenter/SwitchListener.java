/*
 * Callback a row uses to report its switch state after a tap.
 */
package com.uc.browser.msgcenter;

public interface SwitchListener {
    void onSwitchChanged(boolean isChecked, MessageItemView view);
}
