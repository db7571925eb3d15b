/*
 * A BitmapScaler that keeps its source path and takes its mode from a static counter. All of its
 * scale factors start at 1.
 */
package com.uc.browser.picview;

import android.graphics.Bitmap;

public final class ImageItem extends BitmapScaler {
	
	private static int instanceCount = 0;
	private String sourcePath;
	boolean preserved;
	
	public ImageItem(Bitmap bitmap, String path) {
		super(bitmap);
		preserved = false;
		// Each new item takes the next counter value, which PicViewContentWindow uses as the
		// page's view id to find it again.
		mode = instanceCount++;
		index = 1;
		sourcePath = path;
		fitWidthScale = 1.0f;
		fitHeightScale = 1.0f;
		calculateScale();
	}
	
	public final String getSourcePath() {
		return sourcePath == null ? "" : sourcePath;
	}
	
	public final void setBitmap(Bitmap bitmap, boolean preserved) {
		this.preserved = preserved;
		super.setBitmap(bitmap);
	}
	
	public final void resetScale() {
		fitWidthScale = 1.0f;
		fitHeightScale = 1.0f;
		minWidthScale = 1.0f;
		maxWidthScale = 1.0f;
		minHeightScale = 1.0f;
		maxHeightScale = 1.0f;
	}
}
