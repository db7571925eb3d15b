/*
 * A view that draws the host's LauncherView onto its own canvas, standing in for the launcher in a
 * WebWindow where the launcher is not attached. HomePageBannerHost toggles its visibility.
 */
package com.uc.browser.homepage;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.uc.browser.webwindow.WebWindow;

/**
 * 在首页显示时绘制LauncherView的覆盖层
 */
public final class BannerOverlayView extends View {

    public BannerOverlayView(HomePageBannerHost host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (host.contentView != null) {
            ViewGroup viewGroup = (ViewGroup) getParent();
            // Expects the nesting overlay, then parent, then WebWindow. Drawing happens only while
            // that window shows the home page; otherwise the overlay stays blank.
            if (viewGroup != null && viewGroup.getParent() instanceof WebWindow) {
                WebWindow windowContainer = (WebWindow) viewGroup.getParent();
                if (windowContainer.isHomePageShowing()) {
                    host.contentView.draw(canvas);
                }
            }
        }
    }

    /* host */
    final HomePageBannerHost host;
}
