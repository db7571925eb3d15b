package com.uc.framework;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A window of the app's window stack: a frame holding the window's bar layout (title bar, content
 * and toolbar), tied to the controller that handles its events.
 */
public class WindowView extends FrameLayout {
    protected Context mContext;
    /** The layout that holds the window's bars and content. */
    public BarLayout contentView;
    /** The controller the window reports to. */
    public WindowCallback windowCallback;
    public int tabStyle;
    /** 1 once the window has been drawn, measured, laid out or given a key. */
    public int interactionState;
    private boolean barVisible = true;

    public WindowView(Context context, WindowCallback callback) {
        this(context, callback, TabStyle.DEFAULT);
    }

    public WindowView(Context context, WindowCallback callback, int tabStyle) {
        super(context);
        this.mContext = context;
        this.windowCallback = callback;
        this.tabStyle = tabStyle;
        this.contentView = createContentLayout();
        addView(this.contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The layout of the bars and content; subclasses give their own. */
    protected BarLayout createContentLayout() {
        return new BarLayout(mContext);
    }

    public boolean isBarVisible() {
        return barVisible;
    }

    /** Shows or hides the window's title bar and toolbar. */
    public void setBarVisible(boolean visible) {
        barVisible = visible;
        for (int i = 0; i < contentView.getChildCount(); i++) {
            android.view.View child = contentView.getChildAt(i);
            android.view.ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof BarLayoutParams && ((BarLayoutParams) lp).slot != 1) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    /** Called when the theme changes, for the window to take its new look. */
    public void onThemeChange() {
    }

    /** Called when the window comes to the top of the stack. */
    public void onStart() {
    }

    /** Tells the controller the window's state changed. */
    public void onWindowStateChange(byte state) {
        if (windowCallback != null) {
            windowCallback.onWindowStateChange(state);
        }
    }
}
