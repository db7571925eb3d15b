/*
 * Two boolean queries, isEnabled and isVisible, for implementers to answer.
 */
package com.uc.browser.webwindow;

public interface ToggleState {
    boolean isEnabled();

    boolean isVisible();
}
