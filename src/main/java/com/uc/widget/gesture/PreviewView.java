package com.uc.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

/** Draws the swipe: the uncovered page's snapshot under the dragged current page's. */
public final class PreviewView extends PreviewPanel {
    public PreviewView(Context context, ConnectionState host) {
        super(context, host);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position > 0 && leftBitmap != null) {
            canvas.drawBitmap(leftBitmap, 0, 0, null);
        } else if (position < 0 && rightBitmap != null) {
            canvas.drawBitmap(rightBitmap, 0, 0, null);
        } else if (position != 0) {
            // No snapshot yet: the uncovered side shows blank.
            canvas.drawColor(Color.WHITE);
        }
        if (currentBitmap != null) {
            canvas.drawBitmap(currentBitmap, position, 0, null);
        }
    }
}
