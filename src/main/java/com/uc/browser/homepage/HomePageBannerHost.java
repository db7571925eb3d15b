/*
 * Holds the home page views: a lazily built background view, the LauncherView content and a
 * BannerOverlayView. It moves the content between containers. When the content joins a container,
 * that container's overlay is hidden and the overlay in the container it left is shown, so an
 * overlay draws the launcher wherever it is not attached. The other methods forward layout, touch
 * and refresh calls to the content, and return zero sizes or mode when no content is set.
 */
package com.uc.browser.homepage;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.launcher.widget.LauncherView;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.theme.ThemeManager;

/**
 * 首页Banner窗口
 */
public class HomePageBannerHost {

    public HomePageBannerHost(Context context) {
        this.context = context;
    }

    public final View getBackgroundView() {
        // The colour is chosen only on the first call. Theme type 1 gives black; otherwise a
        // PageColorTheme of "5" gives transparent, and any other value gives white.
        if (backgroundView == null) {
            backgroundView = new View(context);
            String colorTheme = SettingModel.getValueByKey("PageColorTheme");
            if (ThemeManager.getInstance().getThemeResources().getThemeType() == 1) {
                backgroundView.setBackgroundColor(Color.BLACK);
            } else {
                if ("5".equals(colorTheme)) {
                    backgroundView.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    backgroundView.setBackgroundColor(Color.WHITE);
                }
            }
        }
        return backgroundView;
    }

    public final void setContentAttached(int visibility, ViewGroup viewGroup) {
        // Without content there is nothing to move, and the overlays are left unchanged.
        if (contentView == null) {
            return;
        }

        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (visibility == View.VISIBLE) {
            contentView.setVisibility(visibility);
            assert viewGroup != null;
            // Content already in viewGroup is not re-added. Otherwise it is first removed from its
            // old parent, because an Android view can have only one parent.
            if (parent != viewGroup) {
                if (parent != null) {
                    parent.removeView(contentView);
                }
                viewGroup.addView(contentView);
            }
            // The old parent is passed so that its overlay can take over drawing the launcher.
            updateOverlayVisibility(viewGroup, parent);
        } else {
            // Hiding detaches the content rather than changing its visibility.
            if (parent != null) {
                parent.removeView(contentView);
            }
            updateOverlayVisibility(viewGroup, parent);
        }
    }

    /**
     * Both containers must sit directly in a WebWindow, as the casts require. host is the
     * container the content left, and param is the one it now belongs to. Each change applies only
     * while that window shows the home page, and only the first BannerOverlayView in each
     * container is touched.
     */
    private static void updateOverlayVisibility(ViewGroup param, ViewGroup host) {
        assert param != null;
        if (host != null && ((WebWindow) host.getParent()).isHomePageShowing()) {
            int childCount = host.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = host.getChildAt(i);
                if (child instanceof BannerOverlayView) {
                    child.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        if (((WebWindow) param.getParent()).isHomePageShowing()) {
            int childCount1 = param.getChildCount();
            for (int i1 = 0; i1 < childCount1; i1++) {
                View child1 = param.getChildAt(i1);
                if (child1 instanceof BannerOverlayView) {
                    child1.setVisibility(View.INVISIBLE);
                    break;
                }
            }
        }
    }

    public final void refreshContent() {
        if (contentView != null) {
            contentView.refreshCurrentPage();
        }
    }

    public final boolean dispatchTouch(MotionEvent ev) {
        return contentView != null && contentView.dispatchTouchEvent(ev);
    }

    public final void setLayoutParamsAll(ViewGroup.LayoutParams params) {
        if (contentView != null) {
            LauncherView launcherView = contentView;
            launcherView.setLayoutParams(params);
        }
        if (overlayView != null) {
            BannerOverlayView overlayView = this.overlayView;
            overlayView.setLayoutParams(params);
        }
    }

    public final int getContentWidth() {
        int result = 0;
        if (contentView != null) {
            result = contentView.getWidth();
        }
        return result;
    }

    public final int getContentHeight() {
        int result = 0;
        if (contentView != null) {
            result = contentView.getHeight();
        }
        return result;
    }

    public final int getContentMode() {
        int result = 0;
        if (contentView != null) {
            // The mode is the launcher workspace's current page index.
            result = contentView.workspace.getCurrentPage();
        }
        return result;
    }

    /* context */
    public Context context;
    /* 背景View */
    public View backgroundView;
    /* 前景View */
    public BannerOverlayView overlayView;
    /* LauncherView*/
    public LauncherView contentView;
}
