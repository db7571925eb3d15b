/*
 * Scheduled-task description: a delay of 5000, an id of TaskType.SHOW_LOADING minus one, and a new
 * ShowLoadingRunnable per getRunnable call, which shows the player's loading view.
 */
package com.uc.browser.mediaplayer;

final class ShowLoadingSpec implements ScheduledTask {
    final AbstractVideoPlayer owner;

    ShowLoadingSpec(AbstractVideoPlayer abstractvideoplayer) {
        this.owner = abstractvideoplayer;
    }

    @Override
    public final Runnable getRunnable() {
        return new ShowLoadingRunnable(this);
    }

    @Override
    public final int getDelay() {
        return 5000;
    }

    @Override
    public final int getId() {
        return TaskType.SHOW_LOADING - 1;
    }
}
