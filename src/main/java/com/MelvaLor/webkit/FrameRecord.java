package com.MelvaLor.webkit;

import android.graphics.Rect;

/**
 * pageIndex and frameId start at -1, and rects and offsets start null.
 */
final class FrameRecord extends RectSet {
  public final String url;
  public int frameId;
  /** Find in page: the text looked for, how many matches, and which one is active. */
  public String findText;
  public int matchCount;
  public int activeMatch;

  public FrameRecord(String url) {
    this.url = url;
    this.pageIndex = -1;
    this.frameId = -1;
    this.rects = null;
    this.offsets = null;
  }
}
