package com.uc.util.assistant;

/** What an {@link AssistantListener} is told: the {@link DelayedRunner} that fired. */
public interface AssistantEvent {
}
