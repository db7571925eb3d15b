package com.MelvaLor.barcode.client.android.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DefaultCameraManagerTest {

    @Test
    public void aRequestedFrameReachesTheDecoderWithItsSize() throws Exception {
        DefaultCameraManager manager = new DefaultCameraManager(RuntimeEnvironment.getApplication(), null);
        manager.open();
        manager.configure();
        Camera.Parameters parameters = manager.camera.getParameters();
        parameters.setPreviewSize(640, 480);
        manager.camera.setParameters(parameters);
        final List<Message> received = new ArrayList<Message>();
        Handler decoder = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(Message.obtain(msg));
            }
        };

        manager.requestPreviewFrame(decoder);
        byte[] frame = new byte[640 * 480 * 3 / 2];
        shadowOf(manager.camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(-838860784, received.get(0).what);
        assertEquals(640, received.get(0).arg1);
        assertEquals(480, received.get(0).arg2);
        assertArrayEquals(frame, (byte[]) received.get(0).obj);
        // The frame is decoded turned a quarter, so the square sits in a 480-wide, 640-high frame.
        assertEquals(new Rect(90, 170, 390, 470), manager.getFramingRect());
    }

    @Test
    public void stoppingThePreviewLetsTheCameraGo() throws Exception {
        DefaultCameraManager manager = new DefaultCameraManager(RuntimeEnvironment.getApplication(), null);
        manager.open();
        Camera camera = manager.camera;
        manager.startPreview();

        manager.stopPreview();

        assertTrue(shadowOf(camera).isReleased());
        assertNull(manager.getFramingRect());
        manager.stopPreview();
    }
}
