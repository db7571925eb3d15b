package com.uc.browser.mediaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.widget.TabBarListener;
import com.uc.widget.TabWidget;

/**
 * The drama selector's tabs: one page of episodes per tab, titles in a bar that ends with an
 * action area (the close button). Index 0 of the title colours and backgrounds is the normal
 * state, 1 the selected one.
 */
final class DramaTabBar extends TabWidget {
    final FrameLayout actionContainer;
    int titleTextSize;
    private final Drawable[] titleBackgrounds = new Drawable[2];

    DramaTabBar(Context context) {
        super(context);
        actionContainer = new FrameLayout(context);
    }

    final void setTabListener(TabBarListener listener) {
        setTabBarListener(listener);
    }

    final void setTitleBarHeight(int height) {
        setTabBarHeight(height);
    }

    final void setIndicatorDrawable(Drawable drawable) {
        setCursorDrawable(drawable);
    }

    /** Puts the action area at the end of the title bar. */
    final void initTitleBar() {
        init();
        tabStrip.addView(actionContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    final void setTitleTextSize(int px) {
        titleTextSize = px;
        setTextSize(px);
    }

    final void setTitleTextColor(int state, int color) {
        setTabTextColor(state, color);
    }

    final void setTitleBackground(int state, Drawable drawable) {
        titleBackgrounds[state] = drawable;
    }

    @Override
    public void addTab(View content, View tabView) {
        StateListDrawable background = new StateListDrawable();
        if (titleBackgrounds[1] != null) {
            background.addState(new int[] {android.R.attr.state_selected}, titleBackgrounds[1]);
        }
        if (titleBackgrounds[0] != null) {
            background.addState(new int[0], titleBackgrounds[0]);
        }
        tabView.setBackgroundDrawable(background);
        super.addTab(content, tabView);
    }
}
