/*
 * Runnable that registers the shared core-module memory listener with the SystemInfo singleton;
 * run never uses the stored webkit object.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.memory.MemListenerCoreModule;
import com.MelvaLor.webkit.utils.SystemInfo;

final class MemoryListenerTask implements Runnable
{
    final UCMobileWebKit webKit;

    MemoryListenerTask(UCMobileWebKit webKit)
    {
        this.webKit = webKit;
    }

    @Override
    public final void run()
    {
        SystemInfo.getInstance().addListener(MemListenerCoreModule.getInstance());
    }
}
