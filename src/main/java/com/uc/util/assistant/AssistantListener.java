package com.uc.util.assistant;

/** A callback of a {@link DelayedRunner}. */
public interface AssistantListener {
    void onAssistantEvent(AssistantEvent event);
}
