/*
 * Plain mutable record of a bitmap with bounds, offsets, index and flags.
 */
package com.MelvaLor.webkit;

import android.graphics.Bitmap;
import android.graphics.Rect;

final class TileBitmapInfo {
	Bitmap bitmap;
	Rect bounds;
	boolean dirty;
	int index;
	int left;
	int top;
	boolean visible;
}
