package com.uc.browser.webwindow.multiwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.uc.util.hosts.ThemeResources;

/**
 * The bar under the window cards: its content view opens the multi-window menu. It takes no
 * clicks while a card transition runs or while it is disabled.
 */
public final class ToolBar extends LinearLayout implements View.OnClickListener {
    public final LinearLayout contentView;
    private final MenuActionListener listener;
    private boolean transitioning;
    private boolean toolBarEnabled = true;

    public ToolBar(Context context, MenuActionListener listener) {
        super(context);
        this.listener = listener;
        contentView = new LinearLayout(context);
        contentView.setOnClickListener(this);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View view) {
        if (view == contentView && toolBarEnabled && !transitioning && listener != null) {
            listener.onMenuClicked();
        }
    }

    public void applyTheme() {
        invalidate();
    }

    /** Colours the bar for the no-trace mode or the normal one. */
    public void showToolLayer(boolean incognito) {
        setBackgroundColor(ThemeResources.getColor(incognito
                ? "multi_window_manager_tool_layer_bg_incognito" : "multi_window_manager_tool_layer_bg"));
    }

    public void updateLayout() {
        requestLayout();
    }

    public void setTransitioning(boolean transitioning) {
        this.transitioning = transitioning;
    }

    public void setToolBarEnabled(boolean enabled) {
        toolBarEnabled = enabled;
        contentView.setEnabled(enabled);
    }
}
