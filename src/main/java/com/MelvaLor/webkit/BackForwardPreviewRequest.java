package com.MelvaLor.webkit;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** What a back or forward preview is drawn from and into, posted to the core thread. */
final class BackForwardPreviewRequest {
    boolean backward;
    Rect rect;
    Bitmap bitmap;
    int offsetX;
    int offsetY;
    int flag;
    boolean preSaveBuffer;
}
