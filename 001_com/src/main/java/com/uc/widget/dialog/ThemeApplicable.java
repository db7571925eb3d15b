package com.uc.widget.dialog;

/**
 * A dialog part that takes the current theme's look again.
 */
public interface ThemeApplicable {
    void applyTheme();
}
