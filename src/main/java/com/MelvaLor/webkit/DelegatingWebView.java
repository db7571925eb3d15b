/*
 * Routes a fixed set of view callbacks to either an installed override object or the inherited
 * WebViewEx behaviour. These callbacks are scroll computation, configuration and visibility
 * changes, scroll changes, touch dispatch, drawing, destroy, setVisibility and requestLayout. Each
 * routed callback checks overrideDelegate: when it is null the matching super* method runs, and
 * otherwise only the delegate is called. The super* methods call the inherited implementation
 * directly, skipping that check. A delegate can therefore reach the default behaviour through them
 * without the call looping back into itself. Passing null to setOverrideObject restores the
 * default path for every routed callback.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.Public.Interface.IWebViewU3Override;

public final class DelegatingWebView extends WebViewEx {
    /**
     * Null means no override, so every routed callback falls through to its super* counterpart.
     */
    private IWebViewU3Override overrideDelegate = null;

    public DelegatingWebView(Context ctx) {
        super(ctx);
    }

    @Override
    public final void setOverrideObject(IWebViewU3Override override) {
        overrideDelegate = override;
    }

    @Override
    public final IWebViewU3Override getOverrideObject() {
        return overrideDelegate;
    }

    @Override
    public final void computeScroll() {
        if (overrideDelegate == null) {
            superComputeScroll();
        } else {
            overrideDelegate.computeScroll();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        if (overrideDelegate == null) {
            superOnConfigurationChanged(newConfig);
        } else {
            overrideDelegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int newVisibility) {
        if (overrideDelegate == null) {
            superOnVisibilityChanged(changedView, newVisibility);
        } else {
            overrideDelegate.onVisibilityChanged(changedView, newVisibility);
        }
    }

    @Override
    public final void onScrollChanged(int newLeft, int newTop, int oldLeft, int oldTop) {
        if (overrideDelegate == null) {
            superOnScrollChanged(newLeft, newTop, oldLeft, oldTop);
        } else {
            overrideDelegate.onScrollChanged(newLeft, newTop, oldLeft, oldTop);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Without a delegate, the inherited dispatch decides whether the event is consumed. With
        // one, the delegate's return value is passed back unchanged.
        return overrideDelegate == null ? superDispatchTouchEvent(event) : overrideDelegate.dispatchTouchEvent(event);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (overrideDelegate == null) {
            superDraw(canvas);
        } else {
            overrideDelegate.draw(canvas);
        }
    }

    /**
     * With a delegate installed, the inherited destroy does not run here; the delegate has to call
     * superDestroy if the base teardown is wanted.
     */
    @Override
    public final void destroy() {
        if (overrideDelegate == null) {
            superDestroy();
        } else {
            overrideDelegate.destroy();
        }
    }

    @Override
    public final void setVisibility(int visibility) {
        if (overrideDelegate == null) {
            superSetVisibility(visibility);
        } else {
            overrideDelegate.setVisibility(visibility);
        }
    }

    @Override
    public final void requestLayout() {
        if (overrideDelegate == null) {
            superRequestLayout();
        } else {
            overrideDelegate.requestLayout();
        }
    }

    /**
     * Calls the inherited computeScroll directly, so a delegate calling it does not recurse into
     * its own computeScroll.
     */
    @Override
    public final void superComputeScroll() {
        super.computeScroll();
    }

    @Override
    public final void superOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void superOnVisibilityChanged(View changedView, int newVisibility) {
        super.onVisibilityChanged(changedView, newVisibility);
    }

    @Override
    public final void superOnScrollChanged(int newLeft, int newTop, int oldLeft, int oldTop) {
        super.onScrollChanged(newLeft, newTop, oldLeft, oldTop);
    }

    @Override
    public final boolean superDispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void superDraw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public final void superDestroy() {
        super.destroy();
    }

    @Override
    public final void superSetVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public final void superRequestLayout() {
        super.requestLayout();
    }
}
