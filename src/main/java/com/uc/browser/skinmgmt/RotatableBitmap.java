/*
 * Pairs a bitmap with a rotation in degrees and reports its width and height as they look after
 * that rotation.
 */
package com.uc.browser.skinmgmt;

import android.graphics.Bitmap;

public final class RotatableBitmap
{

    public RotatableBitmap(Bitmap bitmap1)
    {
        bitmap = bitmap1;
        rotation = 0;
    }

    private boolean isSideways()
    {
        // Integer division counts whole quarter turns: 90 and 270 give sideways, 180 does not, and
        // 45 rounds down to 0.
        return (rotation / 90) % 2 != 0;
    }

    public final int getRotatedHeight()
    {
        if(isSideways())
            return bitmap.getWidth();
        else
            return bitmap.getHeight();
    }

    public final int getRotatedWidth()
    {
        if(isSideways())
            return bitmap.getHeight();
        else
            return bitmap.getWidth();
    }

    Bitmap bitmap;
    int rotation;
}
