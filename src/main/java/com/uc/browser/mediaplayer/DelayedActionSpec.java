/*
 * Scheduled-task description for the player: a delay of 2000, an id of TaskType.DELAYED_ACTION
 * minus one, and a new DelayedActionRunnable on each getRunnable call, which calls handleUiAction.
 */
package com.uc.browser.mediaplayer;

final class DelayedActionSpec implements ScheduledTask {
    final AbstractVideoPlayer owner;

    DelayedActionSpec(AbstractVideoPlayer abstractvideoplayer) {
        this.owner = abstractvideoplayer;
    }

    @Override
    public final Runnable getRunnable() {
        return new DelayedActionRunnable(this);
    }

    @Override
    public final int getDelay() {
        return 2000;
    }

    @Override
    public final int getId() {
        return TaskType.DELAYED_ACTION - 1;
    }
}
