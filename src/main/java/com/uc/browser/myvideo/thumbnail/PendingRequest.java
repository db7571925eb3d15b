/*
 * Pairs a queued task with its node in the dispatcher's list, so the entry can be found by key and
 * then moved or dequeued.
 */
package com.uc.browser.myvideo.thumbnail;

public final class PendingRequest {
    Runnable task;
    ListNode node;
}
