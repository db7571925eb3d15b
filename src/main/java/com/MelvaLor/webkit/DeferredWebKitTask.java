/*
 * Runnable that, when run, passes its stored webkit object to the static deferred-initialisation
 * routine.
 */
package com.MelvaLor.webkit;

final class DeferredWebKitTask implements Runnable
{
    final UCMobileWebKit webKit;

    DeferredWebKitTask(UCMobileWebKit webKit)
    {
        this.webKit = webKit;
    }

    @Override
    public final void run()
    {
        UCMobileWebKit.runDeferredInit(webKit);
    }
}
