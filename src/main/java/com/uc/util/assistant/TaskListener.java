package com.uc.util.assistant;

/** The task of a {@link DelayedRunner}. */
public interface TaskListener {
    default void onTaskDone(DelayedRunner runner) {
    }

    default void onTaskFinished(DelayedRunner runner) {
    }
}
