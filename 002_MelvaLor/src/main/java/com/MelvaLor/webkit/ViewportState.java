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

  @Override
  final int getKind()
  {
    return 2;
  }
}
