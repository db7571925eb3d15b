/*
 * Holds the shared state of one camera engine: the Camera handle, the preview surface callback,
 * the capture and shutter callbacks, the picture-size settings and a CameraSession that opens and
 * closes the camera. Each helper is given this object and reads or writes these package-private
 * fields, and status holds the text of the last outcome. Constructing it opens nothing;
 * CameraSession.openCamera does that.
 */
package com.uc.browser.cameraengine;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/*
 * Class can open/close camera, get/set camera parameter's working status
 */
public final class CameraController {

    Camera camera;

    private final String statusOk = "OK";

    private final String statusOpenFailed = "Could not open camera";
    private final String statusNotOpen = "Not open";

    private final String statusHolderFailed = "Could not set holder";

    private final String statusCapturing = "Capture while capturing";

    private final String statusNoPreview = "No preview display";

    PictureCallback captureCallback;
    CaptureController shutterCallback;

    SurfaceCallback previewDisplay;

    PictureSizeConfig pictureSize;
    CameraSession session;

    // The engine's status
    String status;

    CameraController(SurfaceView preview, CameraListener observer) {
        captureCallback  = new PictureCallback(this, observer);
        shutterCallback = new CaptureController(this);

        // Without a surface, previewDisplay stays null, so CameraSession.startPreview fails with
        // "No preview display" while stopPreview reports success.
        if (preview != null) {
            final SurfaceHolder holder = preview.getHolder();
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            previewDisplay = new SurfaceCallback(this, preview);
        } else {
            previewDisplay = null;
        }

        pictureSize = new PictureSizeConfig(this);
        session = new CameraSession(this);

        status = statusOk;
    }


    /*
     * Make sure free all camera resources before exit
     */
    @Override
    public final void finalize() {
        // Runs only if the garbage collector finalizes this object; in normal use
        // CameraActivity.onPause closes the camera.
        session.stopPreview();
        session.closeCamera();
    }   // finalize()

}   // CameraController
