package com.uc.browser.cameraengine;

import android.graphics.Bitmap;

/**
 * The interface between camera engine and caller
 *
 */
public interface CameraListener {

    /**
     * Called when a picture taken
     *
     * @param bMap The picture taken
     */
    public void onPictureTaken(Bitmap bMap);

    /**
     * Asks the listener to set the picture rotation from its current orientation.
     */
    public void applyOrientation();

}
