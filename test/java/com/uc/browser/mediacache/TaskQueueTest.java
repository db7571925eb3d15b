package com.uc.browser.mediacache;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The media cache's queue of observer and notify tasks, run by the thread that flushes it. */
public class TaskQueueTest {
    @Test
    public void tasksRunInOrderAndOnlyOnceWhileTasksAddedDuringAFlushWaitForTheNext() {
        final List<String> ran = new ArrayList<>();
        TaskQueue.enqueue(() -> ran.add("a"));
        TaskQueue.enqueue(() -> {
            ran.add("b");
            TaskQueue.enqueue(() -> ran.add("c"));
        });
        TaskQueue.flush();
        assertEquals("[a, b]", ran.toString());
        TaskQueue.flush();
        assertEquals("[a, b, c]", ran.toString());
        TaskQueue.flush();
        assertEquals(3, ran.size());
    }
}
