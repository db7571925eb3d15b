/*
 * Drives the barcode capture screen, switching between live camera scanning and decoding an image
 * picked from storage. resume builds a camera manager and runs InitCameraTask. Once a surface
 * exists, initCamera creates the ScanResultHandler and hands it any picked image or held result.
 * pause tears the handler, timer and preview down again. Flags such as surfaceReady, pickingLocal
 * and awaitingLocalImage are shared with InitCameraTask and decide which step does the camera
 * setup. Scan durations and result lengths are sorted into buckets and counted as stats keys.
 */
package com.MelvaLor.barcode.client.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc.widget.RotateView;
import com.MelvaLor.app.AppContext;
import com.MelvaLor.barcode.Result;
import com.MelvaLor.barcode.client.android.camera.CameraManager;
import com.MelvaLor.barcode.client.android.camera.DefaultCameraManager;
import com.MelvaLor.barcode.common.BackgroundTask;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.BrowserController;
import com.uc.browser.InnerUCMobile;
import com.uc.browser.barcode.CaptureWorker;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.SystemUtil;

public final class CaptureController implements SurfaceHolder.Callback, CaptureWorker {
    final Activity activity;
    CameraManager cameraController;
    ScanResultHandler decodeHandler;
    private TextView tryMoreView;
    ViewfinderView viewfinder;
    private View resultView;
    private ImageView tryMoreGuide;
    View operatingView;
    View statusView;
    View localScanView;
    View scanningView;
    View scanFailView;
    ImageView selectedPicView;
    RotateView loadingView;
    /**
     * Background given to operatingView while a picked image is decoded; read when the local views
     * are inflated.
     */
    int maskColor;
    /**
     * True from surfaceCreated until surfaceDestroyed. InitCameraTask uses it to decide whether to
     * start the preview now or wait for the callback, and pause uses it to decide whether to drop
     * the callback.
     */
    boolean surfaceReady;
    /**
     * Set when launching the image picker throws; resume and pause both clear it.
     */
    private boolean cameraFailed;
    /** Set when resume has run the camera setup, and cleared when pause has undone it. */
    private boolean cameraStarted;
    /**
     * True once the local-scan stub is inflated; every use of the views it brings is guarded by
     * this flag.
     */
    boolean localViewsInflated;
    Result result;

    private Result pendingResult;
    SurfaceView surfaceView;
    /**
     * Compared with ScanState constants in handleKeyDown; resume sets it to NONE.
     */
    private int scanState;
    /**
     * The InitCameraTask started by resume, kept so pause can cancel it.
     */
    private BackgroundTask scanTask;


    /**
     * Guards the once-per-session duration report made on cancel, back or pause. It is cleared
     * when a camera start succeeds and when back restarts scanning.
     */
    boolean resultReported = false;
    /**
     * Stays -1 until markStartTime first runs and is set only once, so elapsed times count from
     * the first successful camera start.
     */
    private long startTime = -1;
    InactivityTimer batteryMonitor = null;
    Bitmap previewBitmap = null;
    String resultSeparator = "^^|^^";
    int inputMode = 1;
    /**
     * True from launching the picker until the picked image reaches a decode handler. It lets
     * initCamera deliver an image that arrived before any handler existed.
     */
    boolean awaitingLocalImage;
    /**
     * True while the local-image flow owns the screen; it blocks a second picker and stops resume
     * from resetting the UI.
     */
    boolean pickingLocal;
    /** Set when a local pick is cleared, so a late decode failure of it shows nothing. */
    boolean decodeCancelled;
    /**
     * Picked image intent, kept so initCamera can send it once a decode handler exists.
     */
    private Intent localImageIntent = null;

    public CaptureController(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void start() {
        ThemeManager.getInstance().prepare();
        this.viewfinder = (ViewfinderView) (this.activity.findViewById(R.id.viewfinder_view));
        TextView textView = (TextView) (this.activity.findViewById(R.id.button_local));
        textView.setText(ThemeResources.getString(1712));
        this.tryMoreView = (TextView) (this.activity.findViewById(R.id.try_more));
        this.tryMoreGuide = (ImageView) (this.activity.findViewById(R.id.try_more_guide));
        this.hideTryMore();
        this.surfaceReady = false;
        this.batteryMonitor = new InactivityTimer(this.activity);
        this.setTorch(false);
    }

    final void hideTryMore() {
        this.tryMoreView.setVisibility(View.GONE);
        this.tryMoreGuide.setVisibility(View.GONE);
    }

    @Override
    public final boolean handleTouchEvent(MotionEvent event) {
        // Only a touch released while the scan-failed view shows counts. It leaves local mode,
        // returns to live scanning and consumes the event.
        if (this.localViewsInflated && this.scanFailView.getVisibility() == View.VISIBLE && event.getAction() == MotionEvent.ACTION_UP) {
            this.pickingLocal = false;
            this.restartPreview();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void resume() {
        // Skips camera setup for this resume when the browser is not ready. pause clears the
        // picker's failure flag, so a failed picker does not skip it.
        if (!BrowserController.isReady() || this.cameraFailed) {
            this.cameraFailed = false;
        } else {
            Context context = AppContext.context;
            // A fresh camera manager is made on each resume that passes the check above.
            this.cameraController = new DefaultCameraManager(context, this.viewfinder.getResultPointCallback());

            if (this.cameraController != null) {
                BackgroundTask task = new InitCameraTask(this);
                Object[] params = new Object[0];
                this.scanTask = task.executeOnExecutor(BackgroundTask.SERIAL_EXECUTOR, params);
                // While an image is being picked its UI is kept, not reset to live scanning.
                if (!this.pickingLocal) {
                    this.resetToScanning();
                }

                if (this.batteryMonitor != null) {
                    InactivityTimer inactivityTimer = this.batteryMonitor;
                    // This registration is paired with the unregister in pause, which runs only
                    // when cameraStarted was set below.
                    inactivityTimer.activity.registerReceiver(inactivityTimer.powerReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                    inactivityTimer.restart();
                }

                this.scanState = ScanState.NONE;
                this.cameraStarted = true;
            }
        }
    }

    /**
     * Finds the surface view lazily and makes it visible the first time; later calls reuse it and
     * return its holder.
     */
    final SurfaceHolder ensureSurfaceHolder() {
        if (this.surfaceView == null) {
            this.surfaceView = (SurfaceView) (this.activity.findViewById(R.id.surface_view));
            this.surfaceView.setVisibility(View.VISIBLE);
        }

        return this.surfaceView.getHolder();
    }

    final void markStartTime() {
        // Only the first call records a time, so a restart after a result keeps counting from the
        // first camera start.
        if (this.startTime == -1L) {
            this.startTime = System.currentTimeMillis();
        }

    }

    final long elapsedSeconds() {
        // Whole seconds, truncated: 4999 ms gives 4.
        return (System.currentTimeMillis() - this.startTime) / 1000L;
    }

    @Override
    public final void pause() {
        this.cameraFailed = false;
        // Undoes resume's setup only if it ran; otherwise nothing was registered or started.
        if (this.cameraStarted) {
            this.cameraStarted = false;
            // An unfinished scan is reported as a camera (non-local) attempt, at most once per
            // session.
            if (!this.resultReported) {
                int time = (int) (System.currentTimeMillis() - this.startTime) / 1000;
                reportScanStats(false, time);
                this.resultReported = true;
            }

            if (this.decodeHandler != null) {
                ScanResultHandler decodeHandler = this.decodeHandler;
                decodeHandler.cameraManager.stopPreview();
                // stop the decode thread and give it a moment to finish
                Message message = Message.obtain(decodeHandler.decodeThread.getHandler(), -822083565);
                message.sendToTarget();

                try {
                    // Waits at most 500 ms; the handler is released whether or not the thread has
                    // ended.
                    decodeHandler.decodeThread.join(500L);
                } catch (InterruptedException e) {
                    ErrorReporter.report();
                }

                // Drops queued messages of these two kinds so nothing reaches the handler after it
                // is released.
                decodeHandler.removeMessages(-838860783);
                decodeHandler.removeMessages(-838860782);
                this.decodeHandler = null;
            }

            if (this.batteryMonitor != null) {
                InactivityTimer inactivityTimer = this.batteryMonitor;
                inactivityTimer.cancel();
                inactivityTimer.activity.unregisterReceiver(inactivityTimer.powerReceiver);
            }

            if (this.scanTask != null) {
                // false: the task is cancelled without interrupting it; startCamera skips opening
                // the camera if it sees the cancellation first.
                this.scanTask.cancel(false);
            }

            this.cameraController.stopPreview();
            // When the surface is not live, the callback registered for it is removed, so a later
            // surfaceCreated does not run setup for this paused session.
            if (!this.surfaceReady) {
                this.ensureSurfaceHolder().removeCallback(this);
            }

            if (this.viewfinder != null) {
                this.viewfinder.setActive(false);
            }

            this.setTorch(false);
        }
    }

    @Override
    public final void destroy() {
        // Shuts the inactivity timer's executor down for good, and only when the browser is ready,
        // as resume also requires.
        if (BrowserController.isReady()) {
            if (this.batteryMonitor != null) {
                InactivityTimer inactivityTimer = this.batteryMonitor;
                inactivityTimer.cancel();
                inactivityTimer.executor.shutdown();
            }

            if (this.viewfinder != null) {
                this.viewfinder.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public final boolean handleKeyDown(int keyCode) {
        // For keys other than back, focus and camera keys are consumed and all others pass
        // through.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA;
        } else if (this.tryMoreGuide.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            if (this.scanState == ScanState.EXTERNAL_INTENT) {
                int time = (int) (System.currentTimeMillis() - this.startTime) / 1000;
                this.resultReported = true;
                reportScanStats(false, time);
                this.finishWithResult(0, (Intent) null);
                return true;
            } else {
                // Back restarts scanning only when a result is held in state NONE or LINK;
                // otherwise the activity handles it.
                if (this.scanState != ScanState.NONE && this.scanState != ScanState.LINK || this.result == null) {
                    return false;
                }

                this.markStartTime();
                this.resultReported = false;
                this.restartPreview();
                return true;
            }
        }
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. 8 is the request code the local-image picker is launched with.
        if (resultCode == -1 && data != null) {
            if (requestCode == 47820) {
                int index = data.getIntExtra("ITEM_NUMBER", -1);
                if (index >= 0) {
                    // A non-negative ITEM_NUMBER releases the held result to the decoder.
                    this.sendPendingResult();
                }
            } else if (requestCode == 8) {
                if (data.getData() != null) {
                    this.localImageIntent = data;
                    if (this.viewfinder != null) {
                        this.viewfinder.setVisibility(View.GONE);
                    }

                    if (this.localViewsInflated) {
                        // Shows the local scanning state: mask background, spinner running, fail
                        // view hidden.
                        this.operatingView.setBackgroundColor(this.maskColor);
                        this.localScanView.setVisibility(View.VISIBLE);
                        RotateView loadingView = this.loadingView;
                        loadingView.running = true;
                        loadingView.handler.sendEmptyMessage(1000);
                        this.scanFailView.setVisibility(View.INVISIBLE);
                        this.scanningView.setVisibility(View.VISIBLE);
                    }

                    this.hideTryMore();
                    // With a decoder present the image is sent now. Otherwise awaitingLocalImage
                    // stays set and initCamera sends the image later.
                    if (this.decodeHandler != null) {
                        Message.obtain(this.decodeHandler, R.id.button_local, data).sendToTarget();
                        this.awaitingLocalImage = false;
                    }
                } else {
                    // A result without an image URI ends the local flow.
                    this.clearLocalImage();
                }
            }
        } else if (requestCode == 8) {
            // A picker that was cancelled or returned no data also ends the local flow.
            this.clearLocalImage();
        }

    }

    final void clearLocalImage() {
        // Clears both pick flags, hides and empties the local views and forgets the intent; the
        // viewfinder's visibility is left as it is.
        this.awaitingLocalImage = this.pickingLocal = false;
        this.decodeCancelled = true;
        if (this.localViewsInflated) {
            this.operatingView.setBackgroundDrawable(null);
            this.localScanView.setVisibility(View.INVISIBLE);
            this.selectedPicView.setImageBitmap(null);
            this.scanFailView.setVisibility(View.INVISIBLE);
            this.loadingView.stop();
        }

        this.localImageIntent = null;
    }

    private void sendPendingResult() {
        // pendingResult is always cleared, so a result with no handler to take it is dropped.
        if (this.decodeHandler != null && this.pendingResult != null) {
            Message message = Message.obtain(decodeHandler, -838860783, pendingResult);
            this.decodeHandler.sendMessage(message);
        }

        this.pendingResult = null;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // The flag is set before the try block, so a failure below still leaves the surface
        // counted as ready and the setup is not retried.
        if (!this.surfaceReady) {
            try {
                this.surfaceReady = true;
                // Posts StatsRunnable on a named handler to close the performance measure.
                new NamedHandler(this.getClass().getName() + "393").post(new StatsRunnable(this));
                this.cameraController.setPreviewDisplay(holder);
                this.initCamera();
                this.cameraController.startPreview();
                if (this.decodeHandler != null) {
                    this.decodeHandler.restartDecoding();
                }
            } catch (RuntimeException e) {
                ErrorReporter.reportSurface();
            }
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (this.surfaceReady) {
            // Only clears the flag; pause and the next InitCameraTask read it to choose their
            // path.
            this.surfaceReady = false;
        }

    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Needs an opened camera with its preview display set. Builds the decode handler once per
     * camera session, since InitCameraTask nulls it first. It hands over a picked image only when
     * pickingLocal, the intent and awaitingLocalImage are all present, and then releases any held
     * result.
     */
    final void initCamera() {
        this.cameraController.configure();
        if (this.decodeHandler == null) {
            this.decodeHandler = new ScanResultHandler(this, this.cameraController);
            if (this.pickingLocal && this.localImageIntent != null && this.awaitingLocalImage) {
                Message local = Message.obtain(this.decodeHandler, R.id.button_local, this.localImageIntent);
                local.sendToTarget();
                this.awaitingLocalImage = false;
            }
        }

        // The torch button is only shown here, never hidden.
        if (this.cameraController.hasTorch()) {
            View button_torch = this.activity.findViewById(R.id.button_torch);
            if (button_torch != null) {
                button_torch.setVisibility(View.VISIBLE);
            }
        }

        this.sendPendingResult();
    }

    private void restartPreview() {
        // A zero delay still queues the restart behind messages already waiting on the handler.
        if (this.decodeHandler != null) {
            this.decodeHandler.sendEmptyMessageDelayed(R.id.restart_preview, 0L);
        }

        this.resetToScanning();
    }

    /**
     * Returns every view to live scanning and drops both the picked image and the current result,
     * which handleKeyDown checks.
     */
    private void resetToScanning() {
        this.setResultViewVisibility(View.GONE);
        if (this.localViewsInflated) {
            this.statusView.setVisibility(View.VISIBLE);
            this.scanFailView.setVisibility(View.INVISIBLE);
            this.scanningView.setVisibility(View.VISIBLE);
            this.localScanView.setVisibility(View.INVISIBLE);
            this.selectedPicView.setImageBitmap(null);
            this.loadingView.stop();
            this.operatingView.setBackgroundDrawable(null);
        }

        if (this.viewfinder != null) {
            this.viewfinder.setVisibility(View.VISIBLE);
        }

        this.localImageIntent = null;
        this.result = null;
    }

    /** Stops the viewfinder's scanning while a result is shown. */
    final void stopScanning() {
        if (this.viewfinder != null) {
            this.viewfinder.setScanning(false);
        }
    }

    final void setResultViewVisibility(int visibility) {
        // The stub is inflated only when the view is about to be shown; hiding a view that was
        // never inflated does nothing.
        if (this.resultView == null && visibility != View.GONE) {
            ViewStub stub = (ViewStub) (this.activity.findViewById(R.id.result_view_stub));
            if (stub != null) {
                resultView = stub.inflate();
                ThemeManager.getInstance().prepare();
                TextView formatLabel = ((TextView) (this.activity.findViewById(R.id.format_text_view_label)));
                formatLabel.setText(ThemeResources.getString(949));
                Button button = ((Button) (this.activity.findViewById(R.id.button_result_cancel)));
                button.setText(ThemeResources.getString(946));
                button = (Button) (this.activity.findViewById(R.id.button_result_copy));
                button.setText(ThemeResources.getString(948));
                button = (Button) (this.activity.findViewById(R.id.button_result_share));
                button.setText(ThemeResources.getString(947));
            }
        }

        if (this.resultView != null && this.resultView.getVisibility() != visibility) {
            this.resultView.setVisibility(visibility);
        }

    }

    /**
     * Sorts a duration in seconds into one stats key, with separate keys for local and camera
     * scans. The buckets are 0–1, 2, 3–4, 5–8 and 9 or more; negative values fall into the last
     * one. For example, 6 seconds from the camera adds "m_7". A local scan of 0 or 1 second adds
     * "m_01" and also "m_1".
     */
    static void reportScanStats(boolean local, int time) {
        String statKey;
        switch (time) {
            case 0:
            case 1:
                statKey = local ? "m_01" : "m_00";
                StatsModel.addCustomStats(statKey);
                if (local) {
                    statKey = local ? "m_1" : "m_5";
                    StatsModel.addCustomStats(statKey);
                }
                break;
            case 2:
                statKey = local ? "m_1" : "m_5";
                StatsModel.addCustomStats(statKey);
                break;
            case 3:
            case 4:
                statKey = local ? "m_2" : "m_6";
                StatsModel.addCustomStats(statKey);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                statKey = local ? "m_3" : "m_7";
                StatsModel.addCustomStats(statKey);
                break;
            default:
                statKey = local ? "m_4" : "m_8";
                StatsModel.addCustomStats(statKey);
        }

        new StringBuilder("scan ").append(local).append(" with time:").append(time);
    }

    /**
     * Picks the first threshold the length does not exceed. For example, 40 passes 17 and 32 and
     * fits 53, so "m_v3" is added. Zero or any length up to 17 gives "m_v1". Above 2953, primary
     * keeps "0" and "m_v0" is added.
     */
    static void reportResultLength(int length) {
        String primary = "0";
        if (length <= 17) {
            primary = "1";
        } else if (length <= 32) {
            primary = "2";
        } else if (length <= 53) {
            primary = "3";
        } else if (length <= 78) {
            primary = "4";
        } else if (length <= 106) {
            primary = "5";
        } else if (length <= 134) {
            primary = "6";
        } else if (length <= 154) {
            primary = "7";
        } else if (length <= 192) {
            primary = "8";
        } else if (length <= 230) {
            primary = "9";
        } else if (length <= 271) {
            primary = "10";
        } else if (length <= 321) {
            primary = "11";
        } else if (length <= 367) {
            primary = "12";
        } else if (length <= 425) {
            primary = "13";
        } else if (length <= 458) {
            primary = "14";
        } else if (length <= 520) {
            primary = "15";
        } else if (length <= 586) {
            primary = "16";
        } else if (length <= 644) {
            primary = "17";
        } else if (length <= 718) {
            primary = "18";
        } else if (length <= 792) {
            primary = "19";
        } else if (length <= 858) {
            primary = "2x";
        } else if (length <= 1732) {
            primary = "3x";
        } else if (length <= 2953) {
            primary = "4x";
        }

        new StringBuilder("Scan result length=").append(length).append(", version=m_v").append(primary);
        StatsModel.addCustomStats("m_v" + primary);
    }


    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_torch:
                if (this.cameraController != null) {
                    // The stats key follows the new torch state.
                    boolean on = !this.cameraController.isTorchOn();
                    StatsModel.addCustomStats(on ? "erwm_14" : "erwm_06");
                    this.setTorch(on);
                }
                break;
            case R.id.button_cancel:
            case R.id.button_result_cancel:
                // The duration is reported once, even if the user both cancels and backs out.
                if (!this.resultReported) {
                    int time = (int) this.elapsedSeconds();
                    this.resultReported = true;
                    reportScanStats(false, time);
                }

                this.finishWithResult(0, (Intent) null);
                break;
            case R.id.button_local:
                // A second tap while a pick is in progress is ignored.
                if (!this.pickingLocal) {
                    if (this.viewfinder != null) {
                        this.viewfinder.setVisibility(View.GONE);
                    }

                    StatsModel.addCustomStats("erwm_07");
                    this.localImageIntent = null;
                    // Set before launching, so handleActivityResult and initCamera treat the pick
                    // as pending.
                    this.awaitingLocalImage = true;
                    this.pickingLocal = true;
                    this.decodeCancelled = false;

                    try {
                        // API 19 and later pick from the external image store; older versions ask
                        // any content provider for an image.
                        if (Build.VERSION.SDK_INT >= 19) {
                            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            this.activity.startActivityForResult(intent, 8);
                        } else {
                            Intent intent = new Intent("android.intent.action.GET_CONTENT");
                            intent.setType("image/*");
                            this.activity.startActivityForResult(intent, 8);
                        }
                    } catch (Exception e) {
                        // The picker could not be launched, so the flags are reset and the screen
                        // returns to live scanning.
                        ErrorReporter.report();
                        this.cameraFailed = true;
                        this.awaitingLocalImage = false;
                        this.pickingLocal = false;
                        this.resetToScanning();
                    }
                }
                break;
            case R.id.button_result_copy:
                if (this.result != null) {
                    SystemUtil.copyToClipboard(this.result.text);
                    ClipboardModel.getInstance().addClipboardData(this.result.text);
                }

                // Result code 1 is Activity.RESULT_FIRST_USER; the screen finishes even when there
                // was no result to copy.
                this.finishWithResult(1, (Intent) null);
                break;
            case R.id.button_result_share:
                // With no result the intent has no extras, but the screen still finishes with
                // RESULT_OK.
                final Intent intent = new Intent(this.activity, InnerUCMobile.class);
                if (this.result != null) {
                    intent.putExtra("barcode_result_type", 3);
                    intent.putExtra("barcode_result_string", this.result.text);
                }

                this.finishWithResult(-1, intent);
        }

    }

    private void setTorch(boolean on) {
        if (this.cameraController != null) {
            this.cameraController.enableTorch(on);
            if (this.localViewsInflated) {
                ImageView button_torch = (ImageView) (this.activity.findViewById(R.id.button_torch));
                // The icon follows isTorchOn after the change, not the requested value, so it
                // shows what the manager reports.
                button_torch.setImageResource(this.cameraController.isTorchOn() ? R.drawable.barcode_torch_on : R.drawable.barcode_torch_off);
            }

        }
    }

    public final void finishWithResult(int resultCode, final Intent data) {
        // Sets the activity result, then finishes.
        this.activity.setResult(resultCode, data);
        this.activity.finish();
    }
}
