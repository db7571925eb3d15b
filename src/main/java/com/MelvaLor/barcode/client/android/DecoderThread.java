/*
 * Runs a looper thread whose only handler, an ImageDecodeHandler, decodes the images sent to it as
 * messages. run() prepares the looper, builds the handler from the constructor's arguments and
 * then opens a latch. getHandler() blocks on that latch, so a caller may ask for the handler right
 * after start() without finding it unset.
 */
package com.MelvaLor.barcode.client.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.MelvaLor.barcode.ResultPointCallback;
import com.MelvaLor.barcode.client.android.camera.CameraManager;
import com.uc.util.assistant.ErrorReporter;

import java.util.concurrent.CountDownLatch;

final class DecoderThread extends BaseDecoderThread {
    private Bundle hints = null;
    private final CaptureController host;
    private Handler handler;
    private final CountDownLatch handlerReady;
    private Handler resultHandler;
    private CameraManager cameraManager;
    private ResultPointCallback resultCallback;

    DecoderThread(Bundle hints, CaptureController host, Handler resultHandler, CameraManager cameraManager, ResultPointCallback resultCallback) {
        this.hints = hints;
        this.host = host;
        this.resultHandler = resultHandler;
        this.cameraManager = cameraManager;
        this.handlerReady = new CountDownLatch(1);
        this.resultCallback = resultCallback;
    }

    @Override
    public final Handler getHandler() {
        try {
            this.handlerReady.await();
        } catch (InterruptedException e) {
            ErrorReporter.reportError();
        }
        // After an interrupted wait this can still be null, because run() may not have set it yet.
        return this.handler;
    }

    @Override
    public final void run() {
        // The handler is built on this thread after Looper.prepare(), so the looper it will run on
        // already exists.
        Looper.prepare();
        this.handler = new ImageDecodeHandler(this.hints, this.host, this.resultHandler, this.cameraManager, this.resultCallback);
        this.handlerReady.countDown();
        Looper.loop();
    }
}
