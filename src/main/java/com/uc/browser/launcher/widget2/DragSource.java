/*
 * Lets a dragged launcher item supply its drag view, toggle icon and badge, render drag and title
 * bitmaps, and report its bounds.
 */
package com.uc.browser.launcher.widget2;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

public interface DragSource {

    View getDragView();

    void showIcon();

    void hideIcon();

    void showBadge();

    void hideBadge();

    Bitmap createDragBitmap();

    Bitmap createTitleBitmap();

    boolean getIconBounds(Rect aRect);

    boolean getScreenBounds(Rect aRect);

    boolean getTitleBounds(Rect aRect);
}
