/*
 * Adapts a Vitamio MediaPlayer to IMediaPlayerUC, so it can be driven like the platform and smart
 * players. Each call is passed to the wrapped player, which the caller supplies and getRealPlayer
 * returns. Seek-complete events go through a VitamioSeekCompleteForwarder registered on the
 * player, which reads the listener kept in this adapter's field at event time.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import io.vov.vitamio.MediaPlayer;

public final class VitamioMediaPlayerAdapter implements IMediaPlayerUC {
    MediaPlayer player;
    SeekCompleteListener seekCompleteListener;

    public VitamioMediaPlayerAdapter(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public final void setWakeMode(Context context, int mode) {
        this.player.setWakeMode(context, mode);
    }

    @Override
    public final void setScreenOnWhilePlaying(boolean screenOn) {
        this.player.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public final void setDisplay(SurfaceHolder sh) {
        this.player.setDisplay(sh);
    }

    @Override
    public final void setSurface(Surface surface) {
    }

    @Override
    public final void release() {
        this.player.release();
    }

    @Override
    public final void reset() {
        this.player.reset();
    }

    @Override
    public final void setVolume(float volume) {
        // The single value becomes both the left and right volume, e.g. 0.8 gives 0.8 and 0.8.
        this.player.setVolume(volume, volume);
    }

    @Override
    public final void setPlaybackSpeed(float speed) {
        // The speed is handed to the Vitamio player as given.
        this.player.setPlaybackSpeed(speed);
    }

    @Override
    public final int getDuration() {
        // The cast narrows the player's wider duration value to int.
        return (int) this.player.getDuration();
    }

    @Override
    public final int getVideoWidth() {
        return this.player.getVideoWidth();
    }

    @Override
    public final int getVideoHeight() {
        return this.player.getVideoHeight();
    }

    @Override
    public final void setOnSeekCompleteListener(SeekCompleteListener listener) {
        // The field is set before the forwarder is registered, and the forwarder reads it per
        // event; a null listener leaves events unanswered.
        this.seekCompleteListener = listener;
        this.player.setOnSeekCompleteListener(new VitamioSeekCompleteForwarder(this));
    }

    @Override
    public final void seekTo(int msec) {
        this.player.seekTo(msec);
    }

    @Override
    public final Object getRealPlayer() {
        return this.player;
    }

    @Override
    public final SeekCompleteListener getOnSeekCompleteListener() {
        // Looks up the Vitamio player's own listener field by type through
        // FileUtils.getFieldByType and wraps it, instead of returning seekCompleteListener.
        return new SeekCompleteListenerWrapper(com.MelvaLor.utils.FileUtils.getFieldByType(this.player, MediaPlayer.OnSeekCompleteListener.class));
    }
}
