/*
 * Turns touch drags on the player into seek, volume or brightness changes, keeping the gesture's
 * working values in the shared MediaGestureController. onDown snapshots the start point, playback
 * position, music-stream volume fraction and brightness. The first decisive onScroll picks a mode
 * from the drag's dominant axis, and later scrolls keep that mode, re-anchoring when the finger
 * reverses. The helpers clamp their results and show hints through the controller.
 */
package com.uc.browser.mediaplayer;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.MelvaLor.Public.Util.TimeUtil;
import com.MelvaLor.model.SettingModel;
import com.uc.util.assistant.ErrorReporter;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MediaGestureController mgc;
    /**
     * Anchor of the current drag segment; it moves to the last point whenever the drag reverses.
     */
    float gestureStartX;
    float gestureStartY;
    /**
     * Playback position at the anchor; seeks are computed from it, not accumulated.
     */
    int startProgress;
    int screenWidth;
    int screenHeight;
    float lastX;
    float lastY;
    float currentX;
    float currentY;
    
    public PlayerGestureListener(MediaGestureController mediaGestureController) {
        this.mgc = mediaGestureController;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {

        float x = motionEvent.getRawX();
        lastX = x;
        currentX = x;
        gestureStartX = x;
        float y = motionEvent.getRawY();
        lastY = y;
        currentY = y;
        gestureStartY = y;
        mgc.state = 0;
        mgc.currentPosition = mgc.progressController.position;
        mgc.dragStartPosition = mgc.currentPosition;
        startProgress = mgc.currentPosition;

        if (mgc.audioManager != null) {
            try {
                // Stream 3 is AudioManager.STREAM_MUSIC; touchStartX holds the volume fraction at
                // the anchor and touchStartY the live one, both in 0..1.
                mgc.touchStartX = mgc.audioManager.getStreamVolume(3) * 1.0F / mgc.maxVolume;
                mgc.touchStartY = mgc.touchStartX;
            } catch (Exception e) {
                ErrorReporter.report();
            }
        }

        // mgc.volume holds the live brightness. -1 is the window's no-override value, so the
        // window attribute is read, and if that is still negative the system brightness is used.
        if (-1.0f == mgc.volume) {
            mgc.volume = ((Activity)mgc.context).getWindow().getAttributes().screenBrightness;
        }

        if (mgc.volume < 0.0f) {
            mgc.volume = MediaUtils.getScreenBrightness((Activity)mgc.context);
        }

        // mgc.brightness is the brightness at the anchor, which adjustBrightness adds to.
        mgc.brightness = mgc.volume;

        DisplayMetrics displayMetrics = mgc.context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        boolean handled = true;
        if (motionEvent == null || motionEvent2 == null) {
            handled = false;
        } else {
            currentX = motionEvent2.getRawX();
            currentY = motionEvent2.getRawY();
            float ex2stx = currentX - gestureStartX;
            float eystx = currentY - gestureStartY;
            // state: 0 undecided, 1 seek forward, 2 seek backward, 3 volume, 4 brightness
            if (mgc.state == 0) {
                // Horizontal drags seek; if X equals the last X, the mode stays undecided for this
                // event.
                if (Math.abs(ex2stx) > Math.abs(eystx)) {
                    if (currentX > lastX) {
                        mgc.state = 1;
                        seekProgress(ex2stx / (float)screenWidth, true);
                    } else if (currentX < lastX) {
                        mgc.state = 2;
                        seekProgress(ex2stx / (float)screenWidth, false);
                    }
                    mgc.autoHider.restart();
                } else if (Math.abs(ex2stx) < Math.abs(eystx)) {
                    // Vertical drags on the left half of the screen, judged by the first touch's
                    // X, change brightness, and on the right half they change volume; dragging up
                    // gives a positive delta.
                    if (screenWidth / 2 >= motionEvent.getX()) {
                        mgc.state = 4;
                        adjustBrightness(- eystx / (float)screenHeight);
                    } else {
                        mgc.state = 3;
                        adjustVolume(- eystx / (float)screenHeight);
                    }
                    mgc.autoHider.restart();
                }
            } else if (1 == mgc.state) {
                // Dragging back behind the anchor flips to backward seek and re-anchors at the
                // last point with the current position, so the seek continues from where it is.
                if (currentX < gestureStartX) {
                    mgc.state = 2;
                    gestureStartX = lastX;
                    gestureStartY = lastY;
                    startProgress = mgc.currentPosition;
                    ex2stx = currentX - gestureStartX;
                }
                seekProgress(ex2stx / (float)screenWidth, 1 == mgc.state);
            } else if (2 == mgc.state) {
                if (currentX > gestureStartX) {
                    mgc.state = 1;
                    gestureStartX = lastX;
                    gestureStartY = lastY;
                    startProgress = mgc.currentPosition;
                    ex2stx = currentX - gestureStartX;
                }
                int i;
                if (1 == mgc.state) {
                    i = 1;
                } else {
                    i = 0;
                }
                seekProgress(ex2stx / (float)screenWidth, i != 0);
            } else if (3 == mgc.state) {
                // Re-anchors when the finger has turned back, that is, when it now lies between
                // the last point and the anchor, so the change restarts from the current volume.
                if ((currentY > lastY && currentY < gestureStartY) || (currentY > gestureStartY && currentY < lastY)) {
                    gestureStartX = lastX;
                    gestureStartY = lastY;
                    mgc.touchStartX = mgc.touchStartY;
                    eystx = currentY - gestureStartY;
                }
                adjustVolume(- eystx / (float)screenHeight);
            } else if (4 == mgc.state) {
                if ((currentY > lastY && currentY < gestureStartY) || (currentY > gestureStartY && currentY < lastY)) {
                    gestureStartX = lastX;
                    gestureStartY = lastY;
                    mgc.brightness = mgc.volume;
                    eystx = currentY - gestureStartY;
                }
                adjustBrightness(- eystx / (float)screenHeight);
            }

            lastX = currentX;
            lastY = currentY;
            handled = true;
        }
        return handled;
    }

    private void adjustBrightness(float delta) {
        // Example: brightness 0.4 at the anchor and a downward drag of a fifth of the screen
        // height gives 0.2, shown as 20% and saved to settings.
        mgc.volume = mgc.brightness + delta;
        if (mgc.volume < 0.0f) {
            mgc.volume = 0.0f;
        } else if (mgc.volume > 1.0f) {
            mgc.volume = 1.0f;
        }

        mgc.controller.showHintAreaWith("media_hint_area_brightness.png", String.valueOf((int)(mgc.volume * 100.0f)) + "%");
        final Activity activity = (Activity) mgc.context;
        float brightness = mgc.volume;

        SettingModel.setFloatValueByKey("VIDEO_FULL_SCREEN_BRIGHTNESS_KEY", brightness);
        MediaUtils.setScreenBrightness(activity, brightness);
    }

    private void adjustVolume(float delta) {
        // Example: 0.5 at the anchor and an upward drag of a quarter of the screen height gives
        // 0.75; with maxVolume 15, truncation sets the stream to 11, with flags 0.
        mgc.touchStartY = mgc.touchStartX + delta;
        if (mgc.touchStartY < 0.0f) {
            mgc.touchStartY = 0.0f;
        } else if (mgc.touchStartY > 1.0f) {
            mgc.touchStartY = 1.0f;
        }

        mgc.controller.showVolumeHint((int) (mgc.touchStartY * 100.0f));

        if (mgc.audioManager != null) {
            try {
                mgc.audioManager.setStreamVolume(3, (int) (mgc.touchStartY * (float) mgc.maxVolume), 0);
            } catch (Exception e) {
                ErrorReporter.report();
            }
        }
    }

    private void seekProgress(float delta, boolean isForward) {

        // A full-width drag moves a quarter of the duration. For example, with start 100 and
        // duration 400, a half-width right drag gives 100 + 400 × 0.5 / 4 = 150, which is then
        // clamped to 0..duration.
        mgc.currentPosition = (int) (startProgress + mgc.progressController.duration * delta / 4.0f);
        if (mgc.currentPosition < 0) {
            mgc.currentPosition = 0;
        } else if (mgc.currentPosition > mgc.progressController.duration) {
            mgc.currentPosition = mgc.progressController.duration;
        }

        // isForward only picks which hint is shown; the sign of delta sets the direction.
        if (isForward) {
            mgc.controller.showForwardHint(TimeUtil.timeFormat(mgc.currentPosition));
        } else {
            mgc.controller.showBackwardHint(TimeUtil.timeFormat(mgc.currentPosition));
        }
    }
}
