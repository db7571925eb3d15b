/*
 * Receives a measured video duration together with the id of its download task.
 */
package com.uc.browser.download;

public interface DurationResultListener {
    void onDurationResult(int i, int i2);
}
