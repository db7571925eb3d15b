/*
 * Base for objects exposed to page scripts. createBridge maps each name in bridgeNames to a bridge
 * instance, and attach and detach set or clear the window it serves. generateToken hands out
 * random tokens, keeps each one in usedTokens so that no two match, and posts a RemoveKeyTask for
 * it on the bridge's handler to run 60 seconds later. onRelease and notifyLoaded have empty bodies
 * here for subclasses to override.
 */
package com.uc.browser.webwindow;

import android.os.Handler;

import com.uc.browser.mediaplayer.UcKeyJsInterface;
import com.uc.browser.mediaplayer.sniff.YoukuPlayBridge;
import com.uc.framework.NamedHandler;
import com.uc.util.codec.BytesUtil;

import java.security.SecureRandom;
import java.util.HashSet;

public abstract class JsBridgeBase
    implements JsInterfaceBaseInterface
{

    /**
     * Names that createBridge accepts; the second one maps to no object.
     */
    private static String bridgeNames[] = {
        "H5Reader", "RevertBaiduConverting", "playVideo", "uckey"
    };
    // Tokens must not be guessable by page scripts
    private static final SecureRandom tokenRandom = new SecureRandom();
    protected WebWindow webView;
    protected HashSet usedTokens;
    private Handler handler;

    public JsBridgeBase()
    {
        usedTokens = new HashSet();
        handler = new NamedHandler((new StringBuilder()).append(getClass().getName()).append("33").toString());
    }

    public static JsBridgeBase createBridge(String s)
    {
        JsBridgeBase jsbridgebase;
        // Any name outside bridgeNames throws IllegalArgumentException. The second listed name
        // returns null, so callers must check the result.
        if("H5Reader".equals(s))
            jsbridgebase = new JsFileBridge();
        else
        if("RevertBaiduConverting".equals(s))
            jsbridgebase = null;
        else
        if("playVideo".equals(s))
            jsbridgebase = new YoukuPlayBridge();
        else
        if("uckey".equals(s))
        {
            jsbridgebase = new UcKeyJsInterface();
        } else
        {
            throw new IllegalArgumentException();
        }
        return jsbridgebase;
    }

    public static String[] getBridgeNames()
    {
        return bridgeNames;
    }

    public void onRelease()
    {
    }

    /** The page the bridge is attached to finished loading; subclasses that wait for it override this. */
    public void notifyLoaded()
    {
    }

    public final String generateToken()
    {
        String s;
        // Draws 16 random bytes and hashes them with MD5, repeating until the digest is not
        // already in usedTokens.
        do
        {
            byte abyte0[] = new byte[16];
            tokenRandom.nextBytes(abyte0);
            s = BytesUtil.md5(abyte0);
        } while(usedTokens.contains(s));
        usedTokens.add(s);
        handler.postDelayed(new RemoveKeyTask(this, s), 60000L);
        return s;
    }

    public static String appendWebViewId(String s, WebWindow webwindow)
    {
        // Joins the two with no separator: "cb" and a view id of 7 give "cb7".
        return (new StringBuilder()).append(s).append(webwindow.getWebViewId()).toString();
    }

    public final void attach(WebWindow webwindow)
    {
        webView = webwindow;
    }

    public final void detach()
    {
        webView = null;
    }
}
