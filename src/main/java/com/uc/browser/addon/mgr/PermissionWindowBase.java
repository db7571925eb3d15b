package com.uc.browser.addon.mgr;

import android.content.Context;
import android.widget.LinearLayout;

/** The page of the add-on permission window: a column the three kinds of page fill. */
class PermissionWindowBase extends LinearLayout {
    PermissionWindowBase(Context context) {
        super(context);
    }
}
