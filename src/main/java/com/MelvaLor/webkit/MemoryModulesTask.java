/*
 * Runnable that registers five memory listeners with the SystemInfo singleton. Two are built
 * around the webkit's web view collection and web view buffer, and three are shared singletons. It
 * then installs the MemoryInfo singleton as SystemInfo's memory info source.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.memory.CacheTrimListener;
import com.MelvaLor.memory.GlTexMemListener;
import com.MelvaLor.memory.MemoryManagerListener;
import com.MelvaLor.memory.WebViewBufferListener;
import com.MelvaLor.memory.WebViewMemoryListener;
import com.MelvaLor.webkit.utils.MemoryInfo;
import com.MelvaLor.webkit.utils.SystemInfo;

final class MemoryModulesTask implements java.lang.Runnable
{
    final UCMobileWebKit webKit;

    MemoryModulesTask(UCMobileWebKit webKit)
    {
        this.webKit = webKit;
    }

    @Override
    public final void run()
    {
        SystemInfo.getInstance().addListener(new WebViewMemoryListener(webKit.webViews));
        SystemInfo.getInstance().addListener(new WebViewBufferListener(webKit.webViewBuffer));
        SystemInfo.getInstance().addListener(GlTexMemListener.getInstance());
        SystemInfo.getInstance().addListener(MemoryManagerListener.getInstance());
        SystemInfo.getInstance().addListener(CacheTrimListener.getInstance());
        SystemInfo.setMemoryInfo(MemoryInfo.getInstance());
    }
}
