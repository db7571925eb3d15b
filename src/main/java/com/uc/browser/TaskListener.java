/*
 * Callback that receives a task and its integer result code.
 */
package com.uc.browser;

/** 定义BaseTask的监听器 */
public interface TaskListener {
    void onTaskResult(BaseTask task, int result);
}
