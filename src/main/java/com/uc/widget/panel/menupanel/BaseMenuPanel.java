package com.uc.widget.panel.menupanel;

import android.content.Context;

/**
 * The menu panel under the name the framework's menu panels extend (MenuPanel is taken by their
 * own simple name there).
 */
public abstract class BaseMenuPanel extends MenuPanel {
    public BaseMenuPanel(Context context) {
        super(context);
    }
}
