package com.MelvaLor.barcode.client.android;

import android.os.Handler;

/** A thread that decodes on its own looper; getHandler gives that looper's handler. */
abstract class BaseDecoderThread extends Thread {
    /** Sent as a failure's obj when a picked image gives no result. */
    static final Object NO_RESULT = new Object();

    public abstract Handler getHandler();
}
