/*
 * A translate animation that moves only vertically and, each time the framework asks for its
 * invalidate region, records the current y translation in visualOffset.
 */
package com.uc.widget.titlebar;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.uc.util.system.SystemUtil;

public final class OffsetTranslateAnimation extends TranslateAnimation {
    public int visualOffset;
    
    private boolean legacyInvalidate;
    private float[] matrixValues;

    public OffsetTranslateAnimation(float fromY, float toY) {
        // The x deltas are zero, so only the y offset animates.
        super(0.0f, 0.0f, fromY, toY);
        matrixValues = new float[9];
        legacyInvalidate = SystemUtil.isLegacyRedrawMode();
    }

    /**
     * Index 5 of the matrix values is the y translation, rounded to whole pixels. Legacy redraw
     * mode computes the region before reading it and other modes after; super runs once either
     * way.
     */
    @Override
    public final void getInvalidateRegion(int left, int top, int right, int bottom, RectF cacheRect, Transformation transformation) {
       if (legacyInvalidate) {
           super.getInvalidateRegion(left, top, right, bottom, cacheRect, transformation);
       }
       if (transformation != null) {
            Matrix transformationMatrix = transformation.getMatrix();
          if (transformationMatrix != null) {
              transformationMatrix.getValues(this.matrixValues);
                 this.visualOffset = Math.round(this.matrixValues[5]);
          }
       }
          if (!legacyInvalidate) {
          super.getInvalidateRegion(left, top, right, bottom, cacheRect, transformation);
          }
   }
}
