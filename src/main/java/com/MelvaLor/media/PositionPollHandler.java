/*
 * Drives a controller's periodic work through Android messages. Message 1 repeats every 250 ms.
 * While playing, it re-reads video info until the size is known, notifies the listener and
 * controller of changes, hides the poster once a size exists, and reports position changes except
 * for live streams. Message 2 moves the video view by setting its left and top margins. The
 * controller is held weakly, so polling stops once it is collected.
 */
package com.MelvaLor.media;

import android.os.Handler;
import android.os.Message;

import com.MelvaLor.MediaPlayer.ViewVisibilityUtil;

import java.lang.ref.WeakReference;

final class PositionPollHandler extends Handler {
    WeakReference playerRef;

    public PositionPollHandler(VideoPlayerController player) {
        playerRef = new WeakReference(player);
    }

    @Override
    public final void handleMessage(Message msg) {
        VideoPlayerController player = (VideoPlayerController) playerRef.get();
        if (player != null) {
            switch (msg.what) {
                case 1:
                    // When not playing, nothing is read, but the next poll is still scheduled
                    // below.
                    if (player.isPlaying()) {
                        int position = player.player.getCurrentPosition();
                        // Info is re-read only after playback has moved past position 0 and while
                        // the size is still unknown. It is acted on only if duration, width or
                        // height changed.
                        if (position > 0 && player.videoSizeUnknown && player.videoInfo.update(player.uCPlayer)) {
                            // Duration is then taken from the inner player rather than from the
                            // value update read.
                            player.videoInfo.duration = player.player.getDuration();
                            // Once width and height are both non-zero, this flag clears and the
                            // block is skipped on later polls.
                            player.videoSizeUnknown = player.videoInfo.hasNoSize();
                            if (player.listener != null) {
                                player.listener.onVideoSize(player.videoInfo.duration, player.videoInfo.width, player.videoInfo.height);
                            }
                            if (!(player.videoInfo.hasNoSize() || player.posterView == null)) {
                                ViewVisibilityUtil.makeInvisible(player.posterView);
                            }
                            new StringBuilder("on got new videoInfo: ").append(player.videoInfo);
                            player.player.statsReporter.setDuration(player.videoInfo.duration);
                            player.controller.notifyVideoSizeChanged(player.uCPlayer);
                            if (!(player.videoInfo.hasNoSize() || player.posterView == null)) {
                                ViewVisibilityUtil.makeInvisible(player.posterView);
                            }
                        }
                        // A position is reported only when it differs from the last one; e.g. 4000
                        // followed by 4000 gives one callback. Live streams, with duration 0, are
                        // never reported.
                        if (position != player.lastPosition) {
                            player.lastPosition = position;
                            if (!(player.videoInfo.isLive() || player.listener == null)) {
                                player.listener.onPosition(position);
                            }
                        }
                    }
                    // Rescheduled on every pass, playing or not, so the loop only ends when the
                    // controller is gone.
                    player.handler.sendEmptyMessageDelayed(1, 250);
                    return;
                case 2:
                    // arg1 and arg2 carry the left and top margins. Without layout params the
                    // message is ignored.
                    if (player.layoutParams != null) {
                        player.layoutParams.leftMargin = msg.arg1;
                        player.layoutParams.topMargin = msg.arg2;
                        player.player.getVideoView().requestLayout();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
