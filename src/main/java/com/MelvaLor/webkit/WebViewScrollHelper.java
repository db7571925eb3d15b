package com.MelvaLor.webkit;

import android.view.View;

import java.lang.reflect.Method;

public final class WebViewScrollHelper {

    private WebViewEx webView = null;

    public WebViewScrollHelper(WebViewEx web) {
        webView = web;
    }

    /**
     * Moves the scroll position back to the one kept in the state.
     * 
     * @param state the state to be restored
     * @param newwidth the new content width
     * @param newheight the new content height
     * @return true if there is something done
     */
    public final boolean restoreScroll(NativeLayerHolder state,
        int newwidth, int newheight) {

        // Without a pending state there is nothing to restore.
        if (null == state || state.pending == false) {
            return false;
        }

        int oldscrollx = webView.getScrollX();
        int oldscrolly = webView.getScrollY();
        int oldcontentx = webView.viewToContentX(oldscrollx);
        int oldcontenty = webView.viewToContentY(oldscrolly
            + webView.getVisibleTitleHeight());
        // The title height is added so the comparison uses the same origin as the recorded
        // position. A drift of up to 5 content units counts as unchanged.
        boolean userScrollStayedSame = Math.abs(state.userContentX
            - oldcontentx) <= 5
            && Math.abs(state.userContentY - oldcontenty) <= 5;
        // Restore when the user has not scrolled away, when forced, or when a new content size
        // pushes the current scroll out of range.
        boolean updateScroll = userScrollStayedSame || state.forceRestore;

        final boolean litsenerOriginalSizeChanged = (webView.getContentWidth() != newwidth)
            || (webView.getContentHeight() != newheight);

        if (litsenerOriginalSizeChanged) {
            // clamp to new borders
            int boundedX = 0;
            int boundedY = 0;
            if (webView.hasCustomScrollBounds()) {
                boundedX = webView.boundScrollX(oldscrollx);
                boundedY = webView.boundScrollY(oldscrolly);
            } else {
                boundedX = clampX(oldscrollx, newwidth);
                boundedY = clampY(oldscrolly, newheight);
            }
            // the new borders moved the scroll position
            if (oldscrollx != boundedX
                || oldscrolly != boundedY) {
                updateScroll = true;
            }
        }

        if (!updateScroll) {
            return false;
        }

        // calculate the final position
        int x = state.targetContentX;
        int y = state.targetContentY;
        x = webView.contentToViewX(x);
        y = webView.contentToViewY(y);
        // The target is converted to view units first, then clamped to the new size.
        x = clampX(x, newwidth);
        y = clampY(y, newheight);

        // set the scroll position through the setters of View, found by reflection
        Class objClass = webView.getClass();
        // Looks for android.view.View among the superclasses. If it is not found, nothing moves,
        // but the state is still cleared below.
        Class superObjClass = objClass.getSuperclass();
        while (null != superObjClass) {
            if (View.class.getName().equals(superObjClass.getName())) {
                break;
            }
            superObjClass = superObjClass.getSuperclass();
        }
        // A failed lookup or call is swallowed and the scroll stays where it was.
        if (null != superObjClass) {
            try {
                Method mtdSuperSx = superObjClass.getMethod("setScrollX",
                    int.class);
                Method mtdSuperSy = superObjClass.getMethod("setScrollY",
                    int.class);

                if (null != mtdSuperSx && null != mtdSuperSy) {
                    mtdSuperSx.invoke(webView, x);
                    mtdSuperSy.invoke(webView, y);
                } else {
                    webView.setViewScrollX(x);
                    webView.setViewScrollY(y);
                }
            } catch (Exception e) {
            }
        }

        // Cleared on every path that reaches here, so a restore is attempted only once.
        state.pending = false;
        state.forceRestore = false;
        return true;
    }

    /**
     * @param position position to be clamped
     * @param realWidth the real width
     * @return clamped position
     */
    private int clampX(int position, int realWidth) {
        // The scaled content width is rounded down.
        return WebView.clampPosition(position, webView.getViewWidth(),
            (int) Math.floor(realWidth * webView.getScale()));
    }

    /**
     * @param position position to be clamped
     * @param realHeight the real height
     * @return clamped position
     */
    private int clampY(int position, int realHeight) {
        // The title height is added because it scrolls together with the content.
        return WebView
            .clampPosition(
                position,
                webView.getViewHeight(),
                (int) Math.floor(realHeight * webView.getScale())
                    + webView.getTitleHeight());
    }

}
