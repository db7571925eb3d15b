package com.MelvaLor.media;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Takes the result of one frame capture: the frame and where it belongs, or a null bitmap when
 * the capture failed or timed out.
 */
public interface FrameCaptureListener {
  void onFrameCapture(Rect dstRect, Rect srcRect, Bitmap bitmap);
}
