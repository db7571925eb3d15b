package com.uc.browser.cameraengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.Cancellable;
import com.uc.framework.MessageDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The camera job: a page's picture upload that asks for the camera (message 1072, upload type 1,
 * key 21 UploadPicHandler) starts CameraActivity for a result with the photo's path in
 * "openCameraWnd", and the camera screen opens on it; a camera that won't open ends the screen with
 * result 5.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class CameraActivityTest {

    /** A device whose camera is taken by another app: Camera.open throws, as the platform's does. */
    @Implements(Camera.class)
    public static class ShadowBusyCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /** A device's preview view: its holder has a Surface from the start, not yet valid until it is laid out. */
    @Implements(SurfaceView.class)
    public static class ShadowDeviceSurfaceView extends ShadowSurfaceView {
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            private final Surface surface = new Surface();

            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /** The start, then the upload request for the camera; the intent the browser starts the camera with. */
    private static Intent cameraRequest() {
        AppStart.startBehindLicence();
        Message upload = Message.obtain();
        upload.what = 1072;
        Bundle params = new Bundle();
        params.putByte("upload_type", (byte) 1);
        upload.setData(params);
        upload.obj = new Cancellable() {
            @Override
            public void onResult(int result, Object data) {
            }

            @Override
            public boolean isCancelable() {
                return false;
            }
        };
        MessageDispatcher.send(upload);
        AppStart.idle(1);
        // Recorded by the instrumentation the browser's activity was made with (the class's first test).
        Instrumentation made = ReflectionHelpers.getField(BrowserController.getInstance().activity, "mInstrumentation");
        ShadowActivity.IntentForResult started = ReflectionHelpers.callInstanceMethod(shadowOf(made),
                "getNextStartedActivityForResult");
        Intent intent = started.intent;
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    @Config(shadows = ShadowDeviceSurfaceView.class)
    public void anUploadAskingForTheCameraOpensTheCameraScreen() {
        Intent intent = cameraRequest();
        assertNotNull(intent.getStringExtra("openCameraWnd"));

        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();

        assertFalse(camera.isFinishing());
        assertTrue(camera.controller.session.opened);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.btnShut).getVisibility());
    }

    @Test
    @Config(shadows = ShadowBusyCamera.class)
    public void aCameraThatWillNotOpenEndsTheScreenWithResult5() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraRequest()).setup().get();

        assertTrue(camera.isFinishing());
        assertEquals(5, shadowOf(camera).getResultCode());
    }
}
