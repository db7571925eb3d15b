/*
 * Touch outcomes from FloatView: onDragMove on a tap or long press, onDragRelease after a drag or
 * cancel.
 */
package com.MelvaLor.desktopwidget.floatview;

public interface PositionListener
{

    public abstract void onDragMove(int x, int y);

    public abstract void onDragRelease(int x, int y);
}
