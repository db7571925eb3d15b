package com.uc.browser.webwindow;

/**
 * The three check boxes of a toggle settings dialog: read mode (first), touch scrolling (second)
 * and volume key scrolling (third). The listener fills it from the settings and saves it back.
 */
public final class ToggleSettingsState {
    public boolean firstEnabled;
    public boolean secondEnabled;
    public boolean thirdEnabled;
}
