package com.uc.browser.cloudsync;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.uc.customview.adapter.AdapterViewContainer;
import com.uc.customview.adapter.ViewAdapter;
import com.uc.customview.fill.EllipsisTextView;

/**
 * One synced link shown under its device: icon, title and url. A tap hands it to the window.
 */
public final class CloudSyncClickEvent extends AdapterViewContainer {
    SyncLinkItem link;
    int itemHeight;
    int titleColor;
    int titleFocusedColor;
    int urlColor;
    int urlFocusedColor;
    EllipsisTextView iconView;
    EllipsisTextView titleText;
    EllipsisTextView urlText;

    public CloudSyncClickEvent(ViewAdapter adapter) {
        super(adapter);
        this.iconView = (EllipsisTextView) findViewById(R.id.cloudsync_tab_web_icon);
        this.titleText = (EllipsisTextView) findViewById(R.id.cloudsync_tab_web_title);
        this.urlText = (EllipsisTextView) findViewById(R.id.cloudsync_tab_web_url);
    }

    public final void setIcon(Drawable icon) {
        if (this.iconView != null) {
            this.iconView.setBackgroundDrawable(icon);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // State 1 is the pressed/focused state.
        boolean focused = getState() == 1;
        this.titleText.normalColor = focused ? this.titleFocusedColor : this.titleColor;
        this.urlText.normalColor = focused ? this.urlFocusedColor : this.urlColor;
        super.onDraw(canvas);
    }

    @Override
    public final boolean onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        return super.onMeasure(widthMeasureSpec, this.itemHeight + 1073741824);
    }
}
