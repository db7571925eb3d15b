/*
 * Places banner views in the root RelativeLayout of a BaseTabWindow, full width and pinned to the
 * bottom. addView moves a view from any other parent into that layout, removeView2 takes a view
 * out only when that layout is its parent, and restoreView reapplies fresh parameters. All of them
 * use createLayoutParams, which reads the toolbar state at call time. Add and remove both report
 * true even when rootLayout is null and nothing changes.
 */
package com.uc.framework;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.uc.widget.banner.BannerHost;

final class BottomBarViewManager implements BannerHost {
    final BaseTabWindow tabWindow;

    BottomBarViewManager(BaseTabWindow tabWindow) {
        this.tabWindow = tabWindow;
    }

    @Override
    public final boolean removeView2(View contextMenuView) {
        RelativeLayout toolbarLayout = tabWindow.rootLayout;
        if ((toolbarLayout != null) && contextMenuView != null && contextMenuView.getParent() == toolbarLayout) {
            toolbarLayout.removeView(contextMenuView);
        }
        return true;
    }

    @Override
    public final boolean addView(View contextMenuView) {
        RelativeLayout toolbarLayout = tabWindow.rootLayout;
        if (toolbarLayout != null) {
            ViewParent viewParent = contextMenuView.getParent();
            if (viewParent != null) {
                // Already attached here: returning early keeps its current position and layout
                // parameters.
                if (viewParent == toolbarLayout) {
                    return true;
                }
                ((ViewGroup) viewParent).removeView(contextMenuView);
            }
            toolbarLayout.addView(contextMenuView, createLayoutParams());
        }
        return true;
    }

    private RelativeLayout.LayoutParams createLayoutParams() {
        RelativeLayout.LayoutParams layoutParams =
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Example: with a showing toolbar 120 px high the margin is 120, so the view sits directly
        // above it; a hidden or absent toolbar leaves the margin at 0.
        if (tabWindow.getToolbar2() != null && tabWindow.getToolbar2().isShowing()) {
            layoutParams.bottomMargin = tabWindow.getToolbar2().getHeight();
        }
        return layoutParams;
    }

    @Override
    public final void restoreView(View peekView) {
        // Recomputes the margin, so a view placed earlier follows the toolbar's current
        // visibility.
        peekView.setLayoutParams(createLayoutParams());
    }
}
