/*
 * Contract that CaptureActivity forwards to: start after the layout is set, then resume, pause and
 * destroy with the lifecycle, plus input. handleKeyDown and handleTouchEvent return true to
 * consume the event.
 */
package com.uc.browser.barcode;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

public interface CaptureWorker {
    void destroy();

    void handleActivityResult(int i, int i2, Intent intent);

    boolean handleKeyDown(int i);

    boolean handleTouchEvent(MotionEvent motionEvent);

    void onClick(View view);

    void pause();

    void resume();

    void start();
}
