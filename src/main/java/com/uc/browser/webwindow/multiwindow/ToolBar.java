package com.uc.browser.webwindow.multiwindow;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;

/**
 * The bar under the window cards: Back, New window, Cloud sync and List (the list style), each a
 * word, handed to the list's listener. It takes no clicks while a card transition runs or while
 * it is disabled.
 */
public final class ToolBar extends LinearLayout implements View.OnClickListener {
    /** Texts of the buttons, in the bar's order: Back, New window, Cloud sync, List. */
    private static final int[] BUTTONS = {7, 1191, 1361, 2615};

    public final LinearLayout contentView;
    private final MultiWindowView owner;
    private boolean transitioning;
    private boolean toolBarEnabled = true;

    public ToolBar(Context context, MultiWindowView owner) {
        super(context);
        this.owner = owner;
        contentView = new LinearLayout(context);
        int height = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
        int padding = (int) ThemeResources.getDimension(R.dimen.ac_multiwin_manager_menu_padding);
        for (int text : BUTTONS) {
            TextView button = new TextView(context);
            button.setText(ThemeResources.getString(text));
            button.setTag(text);
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding * 2, 0, padding * 2, 0);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ac_multiwin_manager_menu_item_text_size));
            button.setOnClickListener(this);
            contentView.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, height * 6 / 5));
        }
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View view) {
        PagerListener listener = owner.listener;
        if (!toolBarEnabled || transitioning || listener == null) {
            return;
        }
        switch ((Integer) view.getTag()) {
        case 7:
            listener.onBackClicked();
            break;
        case 1191:
            listener.onNewWindowClicked();
            break;
        case 1361:
            listener.onCloudClicked();
            break;
        default:
            listener.onTopButtonClicked();
            break;
        }
    }

    public void applyTheme() {
        for (int i = 0; i < contentView.getChildCount(); i++) {
            ((TextView) contentView.getChildAt(i)).setTextColor(ThemeResources.getColorStateList("multi_window_toolbar_text_color"));
        }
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
