package com.uc.util.assistant;

/** The task of a {@link DelayedRunner}. */
public interface TimerCallback {
    void onTimer(DelayedRunner runner);
}
