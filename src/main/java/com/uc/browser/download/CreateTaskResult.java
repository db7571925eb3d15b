/*
 * The possible outcomes of a task creation request, success or one of three failure causes.
 */
package com.uc.browser.download;

public enum CreateTaskResult {
    CREATE_TASK_SUCCESS,
    CREATE_TASK_FAIL_NO_STORAGE,
    CREATE_TASK_FAIL_USER_CANCEL,
    CREATE_TASK_FAIL_PARAMS_ERROR
}
