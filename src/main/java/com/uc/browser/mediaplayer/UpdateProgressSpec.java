/*
 * Scheduled-task description: a delay of 1000, an id of TaskType.UPDATE_PROGRESS minus one, and a
 * new UpdateProgressRunnable per getRunnable call, which calls addControlView on the player.
 */
package com.uc.browser.mediaplayer;

final class UpdateProgressSpec implements ScheduledTask {
    final AbstractVideoPlayer owner;

    UpdateProgressSpec(AbstractVideoPlayer abstractvideoplayer) {
        this.owner = abstractvideoplayer;
    }

    @Override
    public final Runnable getRunnable() {
        return new UpdateProgressRunnable(this);
    }

    @Override
    public final int getDelay() {
        return 1000;
    }

    @Override
    public final int getId() {
        return TaskType.UPDATE_PROGRESS - 1;
    }
}
