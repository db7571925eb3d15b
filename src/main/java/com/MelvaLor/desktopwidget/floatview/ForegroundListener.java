package com.MelvaLor.desktopwidget.floatview;

/**
 * Receives foreground changes from ForegroundMonitor.
 */
public interface ForegroundListener
{

    public abstract void setFloatVisible(boolean visible);

    public abstract void hideFloat();
}
