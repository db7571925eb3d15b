/*
 * One row of ExtensionSelectDialog: a title, a main icon drawable and a secondary icon named by a
 * theme resource. Only onItemClick must be written; onIconClick does nothing unless overridden.
 */
package com.uc.browser.dialog;

import android.graphics.drawable.Drawable;

public abstract class SelectItem {
    public String title;
    public String iconResource;
    public Drawable icon;
 
    public void onIconClick() { }
 
    public abstract void onItemClick();
}
