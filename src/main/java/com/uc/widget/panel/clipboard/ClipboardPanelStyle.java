/*
 * Appearance shared by both panel lists: a divider drawable plus theme colour and string names.
 */
package com.uc.widget.panel.clipboard;

import android.graphics.drawable.Drawable;

public final class ClipboardPanelStyle {

    public Drawable divider;
    public String backgroundColor;
    public String emptyText;
    public String title;

    public ClipboardPanelStyle()
    {
    }
}
