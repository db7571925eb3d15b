package com.uc.framework.theme;

/** A theme state list that callers build (addStateDrawable) or the theme loads; refreshStates re-reads it. */
public class ThemeStateListDrawable extends ThemeDrawable {
    public void refreshStates() {
        refresh();
    }
}
