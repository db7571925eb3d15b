/*
 * Implements every ProgressCallback method as a no-op, so subclasses such as MonitoredProgressTask
 * override only what they need.
 */
package com.uc.browser.skinmgmt;

public class ProgressCallbackAdapter
    implements ProgressCallback
{

    public ProgressCallbackAdapter()
    {
    }

    @Override
    public void finishNow()
    {
    }

    @Override
    public void showProgress()
    {
    }

    @Override
    public void hideProgress()
    {
    }
}
