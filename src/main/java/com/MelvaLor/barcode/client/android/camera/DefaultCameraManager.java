package com.MelvaLor.barcode.client.android.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.MelvaLor.barcode.ResultPointCallback;

import java.io.IOException;
import java.util.List;

/**
 * Drives the device's back camera in portrait: the preview is turned a quarter clockwise, as the
 * decoder turns each frame.
 */
public final class DefaultCameraManager extends CameraManager {
    private final Context context;
    final ResultPointCallback resultPointCallback;
    Camera camera;
    private boolean torchOn;

    public DefaultCameraManager(Context context, ResultPointCallback callback) {
        this.context = context;
        this.resultPointCallback = callback;
    }

    @Override
    public void open() throws IOException {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                throw new IOException(e);
            }
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
    }

    @Override
    public void configure() {
        if (camera != null) {
            camera.setDisplayOrientation(90);
        }
    }

    @Override
    public void setPreviewDisplay(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    @Override
    public void stopPreview() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            torchOn = false;
        }
    }

    @Override
    public void requestPreviewFrame(final Handler handler) {
        if (camera != null && handler != null) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    Camera.Size size = cam.getParameters().getPreviewSize();
                    Message.obtain(handler, -838860784, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    @Override
    public Rect getFramingRect() {
        if (camera == null) {
            return null;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // After the quarter turn the frame is size.height wide and size.width high.
        int side = Math.min(size.width, size.height) * 5 / 8;
        int left = (size.height - side) / 2;
        int top = (size.width - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    public boolean hasTorch() {
        if (camera == null) {
            return false;
        }
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    @Override
    public void enableTorch(boolean on) {
        if (camera != null && hasTorch()) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            torchOn = on;
        }
    }

    @Override
    public boolean isTorchOn() {
        return torchOn;
    }
}
