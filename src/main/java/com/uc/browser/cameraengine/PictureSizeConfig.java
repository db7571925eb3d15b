/*
 * Holds the picture-size settings of one CameraController and, once the camera is open, picks a
 * capture size from the list the camera reports and writes it into the camera parameters.
 * CameraSession.openCamera calls applyPictureSize, ResolutionItemClickListener stores the user's
 * size in pictureWidth and pictureHeight, and CameraActivity.applyOrientation sets rotation.
 */
package com.uc.browser.cameraengine;

import android.graphics.Point;
import android.hardware.Camera;

import com.uc.util.assistant.ErrorReporter;

import java.util.Vector;

final class PictureSizeConfig {

    final CameraController owner;

    /*
     * Min and Max resolutions the user may choose
     */

    private final int minWidth;
    private final int minHeight;
    final int maxWidth;
    private final int maxHeight;

    public int pictureWidth, pictureHeight;

    private final int firstIndex;
    private final int lastIndex;

    private final String sizeValuesKey;

    int rotation;
    /** 0: the back-facing camera, which Camera.open() opens. */
    int facing;

    PictureSizeConfig(CameraController o) {
        owner = o;

        minWidth  = 320;
        minHeight = 240;

        maxWidth  = 1024;
        maxHeight = 768;

        pictureWidth = 800;
        pictureHeight = 600;

        firstIndex = 0;
        lastIndex = 1;

        sizeValuesKey = "picture-size-values";

        rotation = 0;
    }   // PictureSizeConfig()

    /**
     * The input is a comma-separated list of WxH entries. For "320x240,1280x960,2048x1536": 320 is
     * below 1024 and skipped, 1280 becomes the pick, and 2048 is skipped because it is wider than
     * the pick, giving 1280x960. A malformed entry throws while parsing, before any pick is made;
     * in that case, or when no width reaches 1024, the result is 320x240.
     */
    private static Point pickPictureSize(String allSizes) {
        Point ret = null;
        try {
            String[] wxh = allSizes.split(",");
            Vector<Point> points = new Vector<Point>();
            if (wxh.length > 0) {
                for (String str : wxh) {
                    String[] wh = str.split("x");
                    points.add(new Point(Integer.parseInt(wh[0]),
                            Integer.parseInt(wh[1])));
                }

                // Pick the smallest width that is not below 1024
                int nSize = points.size();
                for (int i = 0; i < nSize; i++) {
                    Point point = points.get(i);
                    if (point.x < 1024 || (ret != null && ret.x <= point.x)) {
                        continue;
                    }
                    ret = point;
                }   // for (...)
            }   // if (...)
        } catch (Throwable e) {
            ErrorReporter.report();
        }
        if (ret == null) {
            ret = new Point(320, 240);   // return a safe default value
        }
        return ret;
    }   // pickPictureSize()

    /*
     * Tell device what resolution to be used while taking photo
     */
    final boolean applyPictureSize() {
        // Needs an open camera. If the size list is missing the parameters are written back
        // unchanged, and a setParameters failure is reported while the method still returns true.
        Camera.Parameters params = owner.camera.getParameters();
        String sizeString = params.get(sizeValuesKey);
        if (sizeString != null) {
            Point point = pickPictureSize(sizeString);
            params.setPictureSize(point.x, point.y);
        }

        try {
            owner.camera.setParameters(params);
        } catch (Exception e) {
            ErrorReporter.report();
        }

        return true;
    }   // applyPictureSize()
}
