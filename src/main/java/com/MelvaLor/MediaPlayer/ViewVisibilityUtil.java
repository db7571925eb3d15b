/*
 * Static helpers that call setVisibility only when the value differs, plus a lookup of the
 * WebChromeClient behind a WebViewCore.
 */
package com.MelvaLor.MediaPlayer;

import android.view.View;

import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.webkit.WebViewCore;
import com.MelvaLor.webkit.WebViewEx;

public final class ViewVisibilityUtil {
    public static void show(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void makeInvisible(View view) {
        if (view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void makeGone(View view) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null for a null core or a core without a web view; the view must be a WebViewEx, or
     * the cast throws ClassCastException.
     */
    public static WebChromeClient getChromeClient(WebViewCore webViewCore) {
        if (webViewCore == null) {
            return null;
        }
        WebViewEx webViewEx = (WebViewEx) webViewCore.getWebView();
        return webViewEx != null ? webViewEx.getWebChromeClient() : null;
    }
}
