package com.uc.browser.mediaplayer;

/**
 * A request for the flv urls of a cached download task: the answer goes to callback, which finds
 * the task again by taskId.
 */
public class FlvRequest extends CollectionQueueItem {
    public long taskId;
    public PlayerInfoListener callback;
}
