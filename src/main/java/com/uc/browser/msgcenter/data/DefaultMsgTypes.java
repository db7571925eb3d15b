/*
 * Builds and caches two built-in message types, app ids 1 and 2, each with a themed title string
 * and an icon converted to a Bitmap. The one static list is filled only while it is empty and is
 * returned itself on every call.
 */
package com.uc.browser.msgcenter.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.uc.browser.msgcenter.AppMsgInfo;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.ArrayList;
import java.util.List;

public final class DefaultMsgTypes {
    private static final List defaultItems = new ArrayList();

    public static List getDefaultItems() {
        // The list is filled only while empty, so later calls reuse the same two entries. Because
        // the list itself is returned, a caller's changes show up in every later call.
        if (defaultItems.size() == 0) {
            AppMsgInfo appMsgInfo = new AppMsgInfo();
            appMsgInfo.appId = 1;
            // The getResources result is not used. Titles and drawables come from the static
            // ThemeResources calls.
            ThemeManager.getInstance().getResources();
            appMsgInfo.title = ThemeResources.getUCString(1357);
            ThemeManager.getInstance().getResources();
            appMsgInfo.icon = toBitmap(ThemeResources.getDrawable("icon_system_notifi.png"));
            defaultItems.add(appMsgInfo);
            AppMsgInfo appMsgInfo2 = new AppMsgInfo();
            appMsgInfo2.appId = 2;
            ThemeManager.getInstance().getResources();
            appMsgInfo2.title = ThemeResources.getUCString(1973);
            ThemeManager.getInstance().getResources();
            appMsgInfo2.icon = toBitmap(ThemeResources.getDrawable("icon_system_update.png"));
            defaultItems.add(appMsgInfo2);
        }
        return defaultItems;
    }

    /**
     * Returns a BitmapDrawable's own bitmap. Any other drawable is drawn at its intrinsic size
     * into a new ARGB_8888 bitmap. Bitmap.createBitmap throws if either size is zero or less, for
     * example a drawable reporting an intrinsic width of -1.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
