/*
 * Plain data holder for one task's position, timing, state and progress counters.
 */
package com.uc.browser.myvideo;

final class VideoTaskInfo {
    String url;
    int index;
    long timestamp;
    int state;
    int progress;
    int retryCount;
    int priority;
}
