/*
 * Plain holder for an app's title, icon bitmap and numeric id.
 */
package com.uc.browser.msgcenter;

import android.graphics.Bitmap;

public final class AppMsgInfo {
    public String title;
    public Bitmap icon;
    public int appId;
}
