/*
 * Supplies a small on-screen video controller: a play button, a seek bar and a fullscreen button,
 * built in the constructor and placed in a RelativeLayout when the player announces a ViewGroup
 * through VIEW_ADDED. Player events arrive through notifyMediaController. PLAYER_READY has to come
 * first, because it stores the IMediaPlayerControl in a ControllerHolder that every listener
 * checks before it sends commands. STARTED and PAUSED start and stop the ProgressHandler loop that
 * moves the seek bar, and SeekBarListener turns user drags back into positions. The
 * package-visible fields are the state these helper classes share.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.MelvaLor.Public.Interface.IMediaControllerListener;
import com.MelvaLor.Public.Interface.IMediaPlayerControl;

public final class MediaControllerView implements IMediaControllerListener {

    private final int PLAY_BUTTON_ID = 1;
    private final int FULLSCREEN_BUTTON_ID = 2;
    private final int SEEKBAR_ID = 3;

    /**
     * ProgressHandler and SeekBarListener use the literals 4 and 1000 rather than these constants,
     * so changing one of these values needs the same change there.
     */
    private final int MSG_UPDATE_PROGRESS = 4;
    private final int SEEKBAR_MAX = 1000;
    private final int UPDATE_INTERVAL_MS = 1000;

    Button playButton;
    Button fullscreenButton;
    SeekBar seekBar;
    ControllerHolder controllerHolder = null;
    boolean fullscreen;
    private IMediaPlayerControl playerControl = null;
    private Context context = null;

    /**
     * Starts at 1, so the progress loop's positive-duration check passes before any
     * VIDEO_SIZE_CHANGED refreshes it. Seek bar steps and positions are converted through this
     * value.
     */
    int duration = 1;
    /**
     * Holds the position last read by ProgressHandler or set by a user drag, and SeekBarListener
     * sends it when a drag ends.
     */
    int currentPosition;

    private View.OnClickListener playClickListener = new PlayClickListener(this);

    private View.OnClickListener fullscreenClickListener = new FullscreenClickListener(this);

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(this);

    Handler progressHandler = new ProgressHandler(this);

    public MediaControllerView(Context mContext) {
        context = mContext;

        // play button
        playButton = new Button(mContext);
        playButton.setOnClickListener(playClickListener);
        playButton.setText("play");
        playButton.setId(PLAY_BUTTON_ID);

        // seek bar
        seekBar = new SeekBar(mContext);
        seekBar.setMax(SEEKBAR_MAX);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        seekBar.setId(SEEKBAR_ID);

        // fullscreen button
        fullscreenButton = new Button(mContext);
        fullscreenButton.setText("\u5168\u5c4f\u5207\u6362");
        fullscreenButton.setOnClickListener(fullscreenClickListener);
        fullscreenButton.setId(FULLSCREEN_BUTTON_ID);
    }

    @Override
    public final void notifyMediaController(int miEventType, Object object) {
        EventType type = EventType.fromValue(miEventType);

        switch (type) {
            case PLAYER_READY:
                // The cast assumes the event object is an IMediaPlayerControl. A new holder
                // replaces any earlier one, so the listeners switch to the new control.
                playerControl = (IMediaPlayerControl) object;
                controllerHolder = new ControllerHolder(this, playerControl);
                break;
            case STARTED:
                playButton.setText("pause");
                // Schedules the first progress update, and ProgressHandler reposts itself after
                // that.
                progressHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, UPDATE_INTERVAL_MS);
                break;
            case PAUSED:
                playButton.setText("play");
                // Removes any pending update, which ends the self-reposting loop until the next
                // STARTED.
                progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
                break;
            case VIEW_ADDED:
                View view = (View) object;
                if (view == null) {
                    break;
                }
                // Views that are not ViewGroups are ignored, because the controls need a container
                // to be added to.
                if (view instanceof ViewGroup) {
                    RelativeLayout layout = new RelativeLayout(this.context);

                    RelativeLayout.LayoutParams pramas = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The play button sits at the bottom left, the fullscreen button at the bottom
                    // right, and the seek bar spans the full width along the top. Each view gets
                    // its own fresh params object.
                    pramas.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    pramas.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                    layout.addView(playButton, pramas);

                    pramas = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    pramas.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    pramas.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                    layout.addView(fullscreenButton, pramas);

                    pramas = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    pramas.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                    layout.addView(seekBar, pramas);

                    ((ViewGroup) view).addView(layout);
                }
                break;
            case FULLSCREEN_ENTERED:
                fullscreen = true;
                break;
            case FULLSCREEN_EXITED:
                fullscreen = false;
                break;
            case VIDEO_SIZE_CHANGED:
                if (controllerHolder != null) {
                    // The event's width and height map is not read here; the duration is queried
                    // instead. With a holder but no control the duration becomes 0, which halts
                    // progress updates. With no holder the previous value stays.
                    duration = controllerHolder.playerControl != null
                            ? controllerHolder.playerControl.invokeIntMethod(1003, null) : 0;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns null until PLAYER_READY has been received.
     */
    public final IMediaPlayerControl getMediaPlayerController() {
        return playerControl;
    }

}
