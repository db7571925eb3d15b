/*
 * Handler that dispatches webkit messages. Code 1001 trims memory at level arg1. Code 1000 deletes
 * the native texture given by arg1 and arg2, then trims web views with the argument false. Other
 * codes are ignored.
 */
package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Message;

final class WebKitMessageHandler
    extends Handler
{
    final UCMobileWebKit webKit;

    WebKitMessageHandler(UCMobileWebKit webKit)
    {
        this.webKit = webKit;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            break;

        case 1001:
            webKit.onTrimMemory(message.arg1);
            break;

        case 1000:
            UCMobileWebKit ucmobilewebkit = webKit;
            WebView.nativeDeleteTexture(message.arg1, message.arg2);
            ucmobilewebkit.trimWebViews(false);
            break;
        }
    }

}
