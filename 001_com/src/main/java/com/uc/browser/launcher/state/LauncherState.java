package com.uc.browser.launcher.state;

/**
 * A state of the launcher's state machine.
 */
public abstract class LauncherState {
}
