package com.uc.framework;

import android.content.Context;
import android.widget.FrameLayout;

/** The base of every window the window stack holds (WindowView and its kinds). */
public abstract class AbstractWindow extends FrameLayout {
    public AbstractWindow(Context context) {
        super(context);
    }
}
