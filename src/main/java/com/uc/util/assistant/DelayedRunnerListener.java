package com.uc.util.assistant;

/** Told when a {@link DelayedRunner} fires; an implementer overrides the one it uses. */
public interface DelayedRunnerListener {
    default void onTimeout(DelayedRunner runner) {
    }

    default void onTimerFinished(DelayedRunner runner) {
    }

    default void onFinished(DelayedRunner runner) {
    }

    default void onTaskDone(DelayedRunner runner) {
    }
}
