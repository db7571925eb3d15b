/*
 * A WebView that passes URL decisions and scroll changes to the WebViewCallback held in
 * scrollListener. While scrollable is set, each computeScroll pass reports the previous and the
 * current clamped offset, then stores the current one for the next report.
 */
package com.uc.browser.webwindow;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;

import java.lang.reflect.Method;

public final class CoreWebView extends WebView {
    protected CoreWebView() {
        super(AppContext.context);
    }

    boolean             scrollable;    // if scrollable
    WebViewCallback     scrollListener;// notify scroll listener
    View                titleBarView;
    Rect                clipBounds;

    private int         lastScrollY;

    public final boolean handleUrl(WebViewController controller, String url) {
        // False when no listener is set, so the caller loads the URL itself.
        return (null != scrollListener)
                 && scrollListener.shouldOverrideUrl(controller, url);
    }

    // Calls the hidden setEmbeddedTitleBar through reflection
    final void attachTitleBar(View titleBar) {
        Class cls = this.getClass();
        try {
            Method m = cls.getMethod("setEmbeddedTitleBar", View.class);
            m.invoke(this, titleBar);
        } catch (Exception e) {
            ErrorReporter.reportError();
        }
    }

    // Negated scroll offset, never below minus the address bar height
    public final int getClampedScrollY() {
        ThemeManager.getInstance().getTheme();
        int scroll_y = (int) -ThemeResources.getDimension(R.dimen.address_bar_height);
        int yy = -getScrollY();
        // Example with a 48 px bar: scrollY 10 gives -10 and scrollY 100 gives -48; when
        // scrollable is false the result is always -48.
        if (!scrollable || (yy < scroll_y)) {
            yy = scroll_y;
        }
        return yy;
    }

    @Override 
    public final void computeScroll() {
        super.computeScroll();
        if (scrollable && (null != scrollListener)) {
            scrollListener.onViewLaidOut(this, lastScrollY, getClampedScrollY());
            // Stored after the report, so the next pass sends this value as the old offset.
            lastScrollY = getClampedScrollY();
        }
    }

    @Override 
    protected final void onDraw(Canvas canvas) {
        canvas.getClipBounds(clipBounds);
        super.onDraw(canvas);
    }
}
