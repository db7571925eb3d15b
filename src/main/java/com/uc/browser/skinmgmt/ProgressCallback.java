/*
 * Callbacks that show or hide a task's progress display, or end the task early.
 */
package com.uc.browser.skinmgmt;

public interface ProgressCallback
{

    public abstract void finishNow();

    public abstract void hideProgress();

    public abstract void showProgress();
}
