/*
 * Posted by DesktopFloatService.setFloatVisible(false). Removes the icon window and closes the
 * pie, and does nothing if the controller is already gone.
 */
package com.MelvaLor.desktopwidget.floatview;

final class HideFloatRunnable
    implements Runnable
{

    final DesktopFloatService service;

    HideFloatRunnable(DesktopFloatService desktopfloatservice)
    {
        service = desktopfloatservice;
    }

    @Override
    public final void run()
    {
        if(service.controller != null)
        {
            service.controller.hideView();
            service.controller.release();
        }
    }
}
