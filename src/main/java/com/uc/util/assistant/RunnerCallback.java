package com.uc.util.assistant;

/** The task of a {@link DelayedRunner}. */
public interface RunnerCallback {
    void onRun(DelayedRunner runner);
}
