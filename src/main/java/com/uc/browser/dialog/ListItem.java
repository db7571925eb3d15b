/*
 * Data for one list row (icon, title, summary); subclasses build its view for a dialog.
 */
package com.uc.browser.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.uc.widget.dialog.DialogWrapper;

public abstract class ListItem
{
    public Drawable icon;
    public String summary;
    public String title;

    public abstract View createView(DialogWrapper dialog);
}
