package com.uc.widget.dialog;

/**
 * A dialog part that takes the current theme's look again. Dialogs keep such parts among their
 * theme targets, which applyTheme restyles through DialogCloseable.onClose.
 */
public interface ThemeApplicable extends DialogCloseable {
    void applyTheme();

    @Override
    default void onClose() {
        applyTheme();
    }
}
