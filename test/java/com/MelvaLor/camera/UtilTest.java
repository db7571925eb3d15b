package com.MelvaLor.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

/** How the page's camera stream picks its preview size and turns it to the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UtilTest.App.class)
public class UtilTest {
    public static class App extends android.app.Application {
    }

    private static Camera.Parameters parameters(int[]... sizes) {
        Camera.Parameters p = Camera.open().getParameters();
        ShadowCamera.ShadowParameters shadow = shadowOf(p);
        shadow.initSupportedPreviewSizes();
        for (int[] s : sizes) {
            shadow.addSupportedPreviewSize(s[0], s[1]);
        }
        return p;
    }

    private static String chosen(Camera.Parameters p, int width, int height) {
        Camera.Size s = Util.chooseOptimalPreviewSize(p, width, height);
        return s.width + "x" + s.height;
    }

    @Test
    public void thePreviewSizeWhoseFittedAreaIsNearestTheRequestIsChosen() {
        Camera.Parameters p = parameters(new int[] {320, 240}, new int[] {1280, 720},
                new int[] {640, 480});
        p.setPreviewSize(176, 144);
        assertEquals("640x480", chosen(p, 640, 480));
        assertEquals("1280x720", chosen(p, 800, 450));
        // No request size: the first listed one.
        assertEquals("320x240", chosen(p, 0, 480));
    }

    @Test
    public void theCurrentSizeIsKeptWhenOfTheSameShapeAndNearer() {
        Camera.Parameters p = parameters(new int[] {320, 240}, new int[] {1280, 960});
        p.setPreviewSize(960, 720);
        assertEquals("960x720", chosen(p, 1000, 750));
        p.setPreviewSize(1280, 720);
        assertEquals("1280x960", chosen(p, 1000, 750));
    }

    @Test
    public void theFrontCameraIsMirroredWhenTurnedToTheScreen() {
        assertEquals(180, Util.getDisplayRotation(270, Camera.CameraInfo.CAMERA_FACING_BACK, 90));
        assertEquals(0, Util.getDisplayRotation(90, Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
        assertEquals(90, Util.getDisplayRotation(0, Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
    }
}
