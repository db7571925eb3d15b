/*
 * Pairs a Runnable with a delay in milliseconds and a default TaskPriority.
 */
package com.uc.browser.mediacache;

public final class DelayedTask {
	int priority = TaskPriority.DEFAULT;
	long delayMillis;
	Runnable task;
	public DelayedTask(Runnable task, long delayMillis) {
		this.delayMillis = delayMillis;
		this.task = task;
	}
}
