package com.uc.browser.dialog;

import com.uc.browser.webwindow.ToggleSettingsState;

/** What a ToggleSettingsDialog reads its boxes from and hands the user's choice to. */
public interface ToggleSettingsListener {
    /** The boxes' state when the user confirms. */
    void onStateChanged(ToggleSettingsState state);

    /** The stored state the boxes start from. */
    ToggleSettingsState getState();

    /** Called last, after the state and the change flag were handed on. */
    void onDone();

    /** Whether the confirmed state differs from the one the dialog started from. */
    void onFlagChanged(boolean changed);
}
