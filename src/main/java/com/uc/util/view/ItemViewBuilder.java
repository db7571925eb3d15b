/*
 * Creates and binds item views for data items of one exact class.
 */
package com.uc.util.view;

import android.view.View;

public abstract class ItemViewBuilder {
    public abstract void bindView(int i, Object obj, View view);

    public abstract View createView();

    public abstract Class getItemClass();
}
