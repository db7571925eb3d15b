/*
 * Holds the shared TouchFocusState, created when this class is first loaded.
 */
package com.uc.browser.launcher.state;

final class TouchFocusStateHolder
{
    static final TouchFocusState instance = new TouchFocusState();
}
