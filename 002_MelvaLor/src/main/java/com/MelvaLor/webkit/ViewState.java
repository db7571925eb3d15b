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
  
  ViewState() {}
}
