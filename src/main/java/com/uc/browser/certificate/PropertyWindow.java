/*
 * Titled toolbar window used as the base of the certificate, file and URL property windows. It
 * keeps the title text view and a content frame, both created while the title bar and separator
 * are built. It forwards toolbar item 30002 to the close listener's onCloseWindow.
 */
package com.uc.browser.certificate;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.TitleToolbarWindow;
import com.uc.widget.toolbar.ToolbarItem;

class PropertyWindow extends TitleToolbarWindow {
    private CloseListener callback;
    protected TextView titleView;
    /**
     * Subclasses add their content here right after calling the superclass constructor, so
     * createSeparator must already have set it by then.
     */
    protected FrameLayout contentLayout;

    public PropertyWindow(Context context, CloseListener callback) {
        super(context, callback);
        this.callback = callback;
    }

    @Override
    public final View createTitleBar() {
        View view = super.createTitleBar();
        this.titleView = (TextView) view.findViewById(R.id.titlebar_textview);
        return view;
    }

    @Override
    public final View createSeparator() {
        this.contentLayout = new FrameLayout(this.mContext);
        // The frame is placed in contentView with the separator layout params and returned as the
        // separator view.
        this.contentView.addView(this.contentLayout, createSeparatorLayoutParams());
        return this.contentLayout;
    }

    @Override
    public final void onItemClick(ToolbarItem item) {
        // Other toolbar item ids are ignored.
        if (item.itemId == 30002) {
            this.callback.onCloseWindow();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Draw, dispatchDraw, key dispatch, measure and layout each set interactionState to 1 before the
        // normal handling.
        this.interactionState = 1;
        super.draw(canvas);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        this.interactionState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        this.interactionState = 1;
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onMeasure(int i, int i2) {
        this.interactionState = 1;
        super.onMeasure(i, i2);
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        this.interactionState = 1;
        super.onLayout(z, i, i2, i3, i4);
    }
}
