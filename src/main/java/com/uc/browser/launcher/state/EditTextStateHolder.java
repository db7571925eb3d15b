/*
 * Holds the shared EditTextState, created when this class is first loaded.
 */
package com.uc.browser.launcher.state;

final class EditTextStateHolder
{
    static final EditTextState instance = new EditTextState();
}
