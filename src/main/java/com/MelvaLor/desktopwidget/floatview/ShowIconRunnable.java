/*
 * Runs once the icon's fade-out frames have finished, as scheduled by showIdleAnimation, and asks
 * the pie helper to show its click feedback.
 */
package com.MelvaLor.desktopwidget.floatview;

final class ShowIconRunnable
    implements Runnable
{

    final FloatController controller;

    ShowIconRunnable(FloatController floatcontroller)
    {
        controller = floatcontroller;
    }

    @Override
    public final void run()
    {
        controller.edgeHelper.showClickFeedback();
    }
}
