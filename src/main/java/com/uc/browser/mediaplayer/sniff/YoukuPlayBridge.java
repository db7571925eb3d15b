/*
 * Receives JavaScript calls from the page and forwards the payload as a message through the shared
 * controller, but only when the signature and callback name pass the check.
 */
package com.uc.browser.mediaplayer.sniff;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MelvaLor.Public.Annotation.JavascriptInterface;
import com.uc.browser.webwindow.JsBridgeBase;
import com.uc.framework.NamedHandler;
import com.uc.uidl.bridge.MessagePackerController;

/**
 * 	优酷播放js接口
 */
public final class YoukuPlayBridge extends JsBridgeBase{

    private Handler handler = new NamedHandler(getClass().getName() + "35", Looper.getMainLooper());

    /**
     * Forwards only when the signature is in the inherited usedTokens set and the callback equals
     * "youkuPlay". The page always gets null back, and secKey and segKey are not read.
     */
    @Override
    @JavascriptInterface
    public final String invoke(String secKey, String segKey, final String mcallback,
            final String msg, final String signature) {
        //验证
        if (usedTokens.contains(signature) && "youkuPlay".equals(mcallback)) {
            Message youkuPlayMsg = Message.obtain();
            youkuPlayMsg.what = 1748;
            // The page's msg string is sent as the payload without being parsed.
            youkuPlayMsg.obj = msg;
            MessagePackerController.getInstance().sendMessage(youkuPlayMsg);
        }
        return null;
    }
}
