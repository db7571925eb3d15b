package com.MelvaLor.ScreenshotsGraffiti;

import android.graphics.Bitmap;

/**
 * ScreenshotPage uses saveBitmap for SCREENSHOT_DIR and saveBitmapNamed for share files.
 */
public interface ImageSaver {

    /**
     * save image into the directory
     *
     * @return success save image return true, otherwise return false
     */
    public boolean saveBitmap(Bitmap bitmap, String dir);

    /**
     * save image with appointing name
     *
     * @return success save image return true, otherwise return false
     */
    public boolean saveBitmapNamed(Bitmap bitmap, String dir, String name);

}
