/*
 * Hosts the barcode capture screen as a thin shell. onCreate builds a CaptureWorker through
 * BarcodeLoader, and every later lifecycle step, touch, key, click and activity result is
 * forwarded to that worker when one exists. If the loader returns null, the layout still appears
 * and all forwarded calls become no-ops.
 */
package com.uc.browser.barcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.MelvaLor.internet.org.R;
import com.uc.browser.BrowserController;
import com.uc.util.assistant.ErrorReporter;

public final class CaptureActivity extends Activity implements View.OnClickListener {
    private CaptureWorker worker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves at once when the browser controller is not ready, before any window setup.
        if (!BrowserController.isReady()) {
            finish();
            return;
        }
        Window window = getWindow();
        // 128 is FLAG_KEEP_SCREEN_ON; the 1024 below is FLAG_FULLSCREEN, added only when the
        // intent extra asks for it.
        window.addFlags(128);
        if (getIntent().getBooleanExtra("com.MelvaLor.Barcode.scan.fullScreen", false)) {
            window.addFlags(1024);
        }
        // start() runs only after the layout is set. If inflation throws, the activity finishes
        // with the worker never started, though onDestroy still calls destroy on it.
        this.worker = BarcodeLoader.createWorker(this);

        try {
            setContentView(R.layout.capture);
        } catch (Throwable e) {
            ErrorReporter.report();
            finish();
            return;
        }

        if (this.worker != null) {
            this.worker.start();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch the worker consumes never reaches normal view dispatch.
        if (this.worker != null && this.worker.handleTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        if (this.worker != null) {
            this.worker.resume();
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        if (this.worker != null) {
            this.worker.pause();
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        if (this.worker != null) {
            this.worker.destroy();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.worker != null && this.worker.handleKeyDown(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is not called, so the result goes only to the worker.
        if (this.worker != null) {
            this.worker.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onClick(View v) {
        if (this.worker != null) {
            this.worker.onClick(v);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.window_zoom_in, R.anim.slide_out_to_right);
    }

    /**
     * Routed through finish so that back also plays the custom exit transition.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }
}
