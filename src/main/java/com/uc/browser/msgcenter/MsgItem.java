package com.uc.browser.msgcenter;

import android.graphics.Bitmap;

/**
 * A row of the message management window: a message source (an app or a kind of message), whether
 * its messages are switched on, and its ItemKind.
 */
public final class MsgItem {
    public final int id;
    public boolean checked;
    public final String title;
    public final Bitmap icon;
    public final int kind;

    public MsgItem(int id, boolean checked, String title, Bitmap icon, int kind) {
        this.id = id;
        this.checked = checked;
        this.title = title;
        this.icon = icon;
        this.kind = kind;
    }
}
