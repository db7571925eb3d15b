/*
 * Scheduled-task description: a delay of 5000, an id of TaskType.HIDE_CONTROLS minus one, and a
 * new HideControlsRunnable per getRunnable call, which hides the player's controls.
 */
package com.uc.browser.mediaplayer;

final class HideControlsSpec implements ScheduledTask {
    final AbstractVideoPlayer owner;

    HideControlsSpec(AbstractVideoPlayer abstractvideoplayer) {
        this.owner = abstractvideoplayer;
    }

    @Override
    public final Runnable getRunnable() {
        return new HideControlsRunnable(this);
    }

    @Override
    public final int getDelay() {
        return 5000;
    }

    @Override
    public final int getId() {
        return TaskType.HIDE_CONTROLS - 1;
    }
}
