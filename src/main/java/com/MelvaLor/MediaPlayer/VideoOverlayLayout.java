/*
 * Black frame that holds the video inside the web view's absolute layout and follows the state of
 * its owning VideoSurfaceController. While the owner is in fullscreen, scroll offsets from
 * onOffset and new layout params become updateBounds calls that pin the frame to the web view's
 * scroll position at width and height -1, the MATCH_PARENT value; outside fullscreen the params go
 * straight to FrameLayout. Touches are consumed only in fullscreen, and size changes go to the
 * owner's player. The position, video and bound fields are scratch values the controller fills in
 * checkPosition.
 */
package com.MelvaLor.MediaPlayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import com.MelvaLor.webkit.WebViewEx;
import com.MelvaLor.webkit.ScrollListener;

public final class VideoOverlayLayout extends FrameLayout implements View.OnTouchListener,ScrollListener {
    final VideoSurfaceController owner;


    AbsoluteLayout.LayoutParams layoutParams;
    float videoX = 0.0F;
    float videoY = 0.0F;
    float videoScale = 0.0F;
    int left = 0;
    int top = 0;
    int width = 0;
    int height = 0;
    Point position = new Point();
    VideoOverlayLayout(VideoSurfaceController p, Context context) {
        super(context);
        owner = p;
        setOnTouchListener(this);
        setBackgroundColor(Color.BLACK);
        setWillNotDraw(true);
    }

    /**
     * Returns false and changes nothing when no absolute params are stored yet or all four values
     * already match; otherwise it writes them and reapplies the params through the superclass,
     * which skips the fullscreen handling in this class's setLayoutParams.
     */
    final boolean updateBounds(int x, int y, int w, int h) {
        boolean updated = false;
        if (layoutParams != null
                && (layoutParams.x != x || layoutParams.y != y
                        || layoutParams.width != w || layoutParams.height != h)) {
            updated = true;
            layoutParams.x = x;
            layoutParams.y = y;
            layoutParams.width = w;
            layoutParams.height = h;
            super.setLayoutParams(layoutParams);
        }
        return updated;
    }

    @Override
    public final void onOffset(int left, int top) {
        if (owner.inFullscreen)
            updateBounds(left, top, -1, -1);
    }

    @Override
    public final void setLayoutParams(ViewGroup.LayoutParams params) {
        if (params instanceof AbsoluteLayout.LayoutParams)
            layoutParams = (AbsoluteLayout.LayoutParams) params;
        if (layoutParams != null && owner.inFullscreen) {
            WebViewEx webView = (WebViewEx) owner.webViewCore.getWebView();
            if (webView != null) {
                updateBounds(webView.getScrollX(), webView.getScrollY(), -1, -1);
            }
        } else {
            super.setLayoutParams(params);
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return owner.inFullscreen;
    }

    @Override
    protected final void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        if (owner.player != null) {
            owner.player.onVideoSizeChanged(w, h, ow, oh);
        }
    }
}
