package com.MelvaLor.webkit;

/**
 * Fling parameters: scroll bounds, velocities and duration. getKind() returns 2 for this type.
 */
final class ViewportState extends SerialBase

{
  int minX;
  int minY;
  int maxX;
  int maxY;
  int velocityX;
  int velocityY;
  int flingDuration;
  // A centre-block zoom align: the block, and the view point and width it is centred in.
  int blockX;
  int blockY;
  int blockWidth;
  int blockHeight;
  int viewX;
  int viewY;
  int viewWidth;

  @Override
  final int getKind()
  {
    return 2;
  }
}
