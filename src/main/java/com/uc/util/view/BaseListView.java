/*
 * A ListView that also holds the notification listener registered for it.
 */
package com.uc.util.view;

import android.content.Context;
import android.widget.ListView;

class BaseListView extends ListView {
    Object themeListener;

    public BaseListView(Context context) {
        super(context);
    }
}
