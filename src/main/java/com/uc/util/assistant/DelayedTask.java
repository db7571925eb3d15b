package com.uc.util.assistant;

/** The task of a {@link DelayedRunner}; an implementer overrides the one it uses. */
public interface DelayedTask {
    default void execute(DelayedRunner runner) {
    }

    default void run(DelayedRunner runner) {
    }
}
