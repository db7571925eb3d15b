package com.MelvaLor.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * How the page's camera stream picks its preview size, turns it to the screen and stops when the
 * camera service dies.
 */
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

    @Test
    public void aDeadCameraServiceStopsTheCameraWithoutHangingItsThread() throws Exception {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CameraController controller = new CameraController();
        controller.context = RuntimeEnvironment.getApplication();
        controller.listener = new CameraListener() {
            public void onCameraReady(CameraController c) {
            }

            public void onCameraError() {
            }

            public void onPreviewSizeChanged(CameraController c) {
            }
        };
        controller.handler.obtainMessage(3, new SurfaceView(controller.context).getHolder())
                .sendToTarget();
        controller.scheduleOpen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CameraWorkerHandler worker = controller.cameraProxy.worker;
        Camera camera = worker.camera;
        Camera.ErrorCallback installed = ReflectionHelpers.getField(camera, "mErrorCallback");

        // The camera delivers its error on the looper of the thread that opened it.
        CountDownLatch returned = new CountDownLatch(1);
        worker.post(() -> {
            installed.onError(Camera.CAMERA_ERROR_SERVER_DIED, camera);
            returned.countDown();
        });
        assertTrue(returned.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.cameraProxy);
        assertTrue(shadowOf(camera).isReleased());
    }
}
