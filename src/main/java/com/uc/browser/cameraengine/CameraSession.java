/*
 * Tracks whether the camera is open and carries out opening, closing and preview for the owning
 * CameraController, putting the Camera in owner.camera and the outcome text in owner.status.
 * openCamera must succeed before startPreview can; closeCamera stops the preview, releases the
 * camera and may be called whether or not it is open.
 */
package com.uc.browser.cameraengine;

import android.hardware.Camera;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.SystemUtil;

final class CameraSession {

    final CameraController owner;
    boolean opened;    // To flag open/close status of camera resource

    CameraSession(CameraController o) {
        owner = o;
        opened = false;
    }

    public final boolean startPreview() {
        boolean ret = false;
        if (!opened) {
            owner.status = "Not open";
        } else {
            if (owner.previewDisplay == null) {
                owner.status = "No preview display";
            } else {
                ret = owner.previewDisplay.startPreview();
            }
        }
        return ret;
    }

    public final boolean stopPreview() {
        boolean ret = false;
        if (owner.previewDisplay == null) {
            owner.status = "OK";
            return true;
        } else {
            ret = owner.previewDisplay.stopPreview();
        }

        return ret;
    }   // stopPreview()

    /**
     * Calling this again while open does nothing and reports OK.
     */
    public final boolean openCamera() {
        if (opened) {
            owner.status = "OK";
            return true;
        }

        try {
            // Camera.open() opens the first back-facing camera; a thrown exception, such as when
            // the camera is in use, and a null return both end in "Could not open camera".
            owner.camera = Camera.open();
        } catch (Exception e) {
            owner.camera = null;
            ErrorReporter.report();
        }

        if (owner.camera == null) {
            owner.status = "Could not open camera";
            return false;
        }

        // Apply the picture size from picture-size-values
        owner.pictureSize.applyPictureSize();

        opened = true;
        owner.status = "OK";
        return true;
    }   // openCamera()

    public final boolean closeCamera() {
        // The preview is stopped before the camera is released; this call returns true whatever
        // happens.
        stopPreview();

        if (owner.camera != null) {
            owner.camera.release();
        }
        owner.camera = null;

        opened = false;
        owner.status = "OK";

        // Reclaim memory taken by the camera
        SystemUtil.reclaimMemory(0L);

        return true;
    }   // closeCamera()
}
