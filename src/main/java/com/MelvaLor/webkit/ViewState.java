package com.MelvaLor.webkit;

/**
 * Holds scroll, zoom and content size. Fields start as zero, false or null until set.
 */
final class ViewState
{
  int scrollX;
  boolean scrollXLocked;
  int scrollY;
  boolean scrollYLocked;
  int zoomMode;
  boolean zoomLocked;
  float scale;
  int viewWidth;
  SerialBase pictureInfo;
  boolean loading;
  int contentWidth,
      contentHeight;
  /** How the core aligns the page after a zoom: a point, a block or an orientation change. */
  SerialBase zoomAlign;
  /** The window's state as the core sees it, and what changed since the last one. */
  int windowStatus;
  boolean windowVisible;
  int windowFlag;
  boolean flagChanged;
  boolean widthChanged;
  int viewHeight;
  boolean heightChanged;
  
  ViewState() {}
}
