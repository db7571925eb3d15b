package com.MelvaLor.barcode.client.android.camera;

import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The camera as the scanner drives it. Each preview frame asked for with requestPreviewFrame goes
 * to the handler as message -838860784, with the frame's bytes as obj and its width and height
 * as arg1 and arg2.
 */
public abstract class CameraManager {
    public abstract void open() throws IOException;

    public abstract void configure();

    public abstract void setPreviewDisplay(SurfaceHolder holder);

    public abstract void startPreview();

    /** Stops the preview and lets the camera go. */
    public abstract void stopPreview();

    public abstract void requestPreviewFrame(Handler handler);

    /** The part of the frame, turned a quarter clockwise, that is decoded. */
    public abstract Rect getFramingRect();

    public abstract boolean hasTorch();

    public abstract void enableTorch(boolean on);

    public abstract boolean isTorchOn();
}
