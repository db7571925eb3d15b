/*
 * Result of InputScrollHelper.scrollIntoView: the content scroll position, the chosen scale, and
 * whether to zoom or scroll.
 */
package com.MelvaLor.webkit;

import android.graphics.Point;

final class ScrollTarget {

  final InputScrollHelper owner;
  public float scale;
  Point scrollPos;
  boolean zoomNeeded;
  boolean hasScroll;

  ScrollTarget(InputScrollHelper owner) {
    this.owner = owner;
    scale = 0.0F;
    scrollPos = new Point();
    zoomNeeded = false;

    hasScroll = false;
  }
}
