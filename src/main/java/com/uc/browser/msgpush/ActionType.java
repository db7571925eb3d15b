/*
 * Message actions whose ordinal arrives as the ACTION start extra.
 */
package com.uc.browser.msgpush;

public enum ActionType {
    Receive,
    Click,
    Delete
}
