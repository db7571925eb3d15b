/*
 * Callback taking one integer action code; implementations here switch on it.
 */
package com.uc.browser.cloudsync;

public interface ToolbarActionListener {
    void onAction(int i);
}
