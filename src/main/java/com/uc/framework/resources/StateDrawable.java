package com.uc.framework.resources;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/** A drawable that shows one of its drawables by the view's state (pressed, enabled, ...). */
public class StateDrawable extends StateListDrawable {
    public void addStateDrawable(int[] stateSet, Drawable drawable) {
        addState(stateSet, drawable);
    }

    public void putState(int[] stateSet, Drawable drawable) {
        addState(stateSet, drawable);
    }
}
