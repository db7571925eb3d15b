/*
 * Wraps the plugin's full-screen view and routes its input. Non-system keys and trackball events
 * go to the web view, and the back key hides the holder. Touches and size changes go to the web
 * view core as messages carrying the holder's viewId. A recomputeViewAttributes call made off the
 * main thread is queued through FullScreenHandler, which calls it again on its own looper's
 * thread.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

// the wrapper FrameLayout for customView,
// we handle touch events and key events here
final class FullScreenFrameLayout extends FrameLayout {
    final PluginFullScreenHolder holder;
    /**
     * Handler() binds it to the looper of the thread constructing this layout, so queued recompute
     * requests run on that thread.
     */
    final Handler handler = new FullScreenHandler(this);

    FullScreenFrameLayout(PluginFullScreenHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public final boolean onKeyDown(int keycode, KeyEvent event) {
        // System keys keep FrameLayout's default handling; every other key is forwarded and
        // reported as consumed.
        if (event.isSystem()) {
            return super.onKeyDown(keycode, event);
        } else {
            holder.webView.onKeyDown(keycode, event);
            return true;
        }
    }

    @Override
    public final boolean onKeyUp(int keycode, KeyEvent event) {
        // Back hides full screen only on the up of a tracked, uncanceled press; a canceled or
        // untracked back falls through to the system check.
        if (keycode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
            holder.hide();
            return true;
        } else if (event.isSystem()) {
            return super.onKeyUp(keycode, event);
        }
        holder.webView.onKeyUp(keycode, event);
        return true;
    }

    // return true will stop event transfering
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (action == MotionEvent.ACTION_MOVE) {
            // move events are not passed on
            return false;
        }
        // arg1 carries the action and arg2 the holder's viewId; the coordinates are truncated to
        // int and travel in the message's data bundle.
        Message msg = Message.obtain(null, 303, action, holder.viewId);
        msg.getData().putInt("x", x);
        msg.getData().putInt("y", y);
        if (null != holder.webView.getWebViewCore()) {
            holder.webView.getWebViewCore().sendMessage(msg);
        }
        // Non-move touches are consumed even when there is no core to send them to.
        return true;
    }

    // return true will stop event transfering
    @Override
    public final boolean onTrackballEvent(MotionEvent ev) {
        holder.webView.onTrackballEvent(ev);
        return true;
    }

    @Override
    protected final void onSizeChanged(int w, int h, int ow, int oh) {
        // Message 304 carries no size, so the core only learns that a change happened, before the
        // layout itself updates.
        Message msg = Message.obtain(null, 304);
        if (null != holder.webView.getWebViewCore()) {
            holder.webView.getWebViewCore().sendMessage(msg);
        }
        super.onSizeChanged(w, h, ow, oh);
    }

    // off the main thread the call is posted to the handler
    @Override
    public final void recomputeViewAttributes(View child) {

        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.recomputeViewAttributes(child);
        } else {
            handler.sendMessage(handler.obtainMessage(1, child));
        }
    }

}
