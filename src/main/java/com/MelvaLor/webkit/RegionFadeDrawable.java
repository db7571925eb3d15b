/*
 * Cross-fades a start region into an end region while sliding both by the distance between their
 * centers, driven by progress from setProgress. Each region is filled rectangle by rectangle with
 * one shared Paint. The start region fades from alpha to 0 as the end region fades in.
 * startRegion, endRegion, paint and alpha must be set before the first draw.
 */
package com.MelvaLor.webkit;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.graphics.drawable.Drawable;

final class RegionFadeDrawable
  extends Drawable
{
  int alpha;
  Region endRegion;
  Point offset;
  Paint paint;
  float progress;
  Region startRegion;
  
  public final void draw(Canvas paramCanvas)
  {
    // Offset between the centers of both regions, computed once
    if (offset == null)
    {
      // offset is cached, so regions changed after the first draw keep the old offset.
      Rect localRect1 = startRegion.getBounds();
      Point localPoint1 = new Point(localRect1.centerX(), localRect1.centerY());
      endRegion.getBounds(localRect1);
      Point localPoint2 = new Point(localRect1.centerX(), localRect1.centerY());
      // offset is the start center minus the end center: a start center of (100,50) and an end
      // center of (40,20) give (60,30).
      offset = new Point(localPoint1.x - localPoint2.x, localPoint1.y - localPoint2.y);
    }
    // i is the end region's alpha and alpha - i the start's: alpha 200 at progress 0.25 gives 50
    // for the end and 150 for the start.
    int i = (int)(progress * alpha);
    RegionIterator localRegionIterator1 = new RegionIterator(startRegion);
    Rect localRect2 = new Rect();
    paint.setAlpha(alpha - i);
    float f1 = offset.x * progress;
    float f2 = offset.y * progress;
    // The save and restoreToCount pair keeps each translate from carrying over to the next region
    // or to later drawing.
    int j = paramCanvas.save(1);
    // The start region slides by -offset*progress, so at progress 1 its center lands on the end
    // center.
    paramCanvas.translate(-f1, -f2);
    while (localRegionIterator1.next(localRect2)) {
      paramCanvas.drawRect(localRect2, paint);
    }
    paramCanvas.restoreToCount(j);
    RegionIterator localRegionIterator2 = new RegionIterator(endRegion);
    Rect localRect3 = new Rect();
    paint.setAlpha(i);
    int k = paramCanvas.save(1);
    // The end region is shifted by offset*(1-progress), so at 0 it sits on the start center and at
    // 1 in its own place.
    paramCanvas.translate(offset.x - f1, offset.y - f2);
    while (localRegionIterator2.next(localRect3)) {
      paramCanvas.drawRect(localRect3, paint);
    }
    paramCanvas.restoreToCount(k);
  }
  
  /** Moves the fade on (0 shows the start region, 1 the end region) and redraws. */
  final void setProgress(float paramFloat)
  {
    progress = paramFloat;
    invalidateSelf();
  }

  public final int getOpacity()
  {
    return 0;
  }
  
  /**
   * Ignored; the fade uses the alpha field instead.
   */
  public final void setAlpha(int paramInt) {}
  
  public final void setColorFilter(ColorFilter paramColorFilter) {}
}
