/*
 * Horizontal title bar made of three children: a weighted title container holding the clickable
 * search box, a right container for added content, and the action item group supplied by the
 * subclass. showSearchMode and showTitleMode switch between layouts by changing layout weights.
 * Item clicks and title clicks are routed to the ProgressListener.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.titlebar.itemgroup.TitleItemGroup;

import java.util.List;

public abstract class TitleBar extends LinearLayout implements View.OnClickListener {
    protected ProgressListener listener;
    private FrameLayout titleContainer;
    public TitleItemGroup actionView;
    protected FrameLayout rightContainer;
    public TitleBarTitleItem searchBox;

    public TitleBar(Context context, ProgressListener progressListener) {
        super(context);
        listener = progressListener;
        Context context2 = getContext();
        titleContainer = new FrameLayout(context2);
        // Width 0 with weight 1 makes the title take all the width the other children leave.
        titleContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        searchBox = new TitleBarTitleItem(mContext);
        searchBox.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
        searchBox.setGravity(19);
        titleContainer.addView(searchBox);
        rightContainer = new FrameLayout(context2);
        // Width 0 and weight 0 give this container no width until showSearchMode raises its
        // weight.
        rightContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.0f));
        // createActionView runs inside this constructor, before any subclass field initialisers,
        // so it must not rely on them.
        actionView = createActionView();
        actionView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        addView(titleContainer);
        addView(rightContainer);
        addView(actionView);
        applyBackground();
        searchBox.setOnClickListener(new TitleBarTitleClickListener(this));
    }

    public abstract TitleItemGroup createActionView();

    public abstract void bindData(Object obj);

    private void applyBackground() {
        ThemeManager.getInstance().reload();
        setBackgroundColor(ThemeResources.getColor("inter_defaultwindow_title_bg_color"));
    }

    /**
     * Re-reads the theme for the background, the action items and the search box.
     */
    public final void resetState() {
        applyBackground();
        actionView.refresh();
        searchBox.updateTheme();
    }

    public final void setTitle(String str) {
        searchBox.title.setVisibility(View.VISIBLE);
        searchBox.title.setText(str);
    }

    public final void showSearchMode() {
        searchBox.title.setVisibility(View.GONE);
        ((LinearLayout.LayoutParams) rightContainer.getLayoutParams()).weight = 3.0f;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) actionView.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.weight = 1.0f;
    }

    public final void showTitleMode() {
        // The title is shown only when it has text.
        if (TextUtils.isEmpty(searchBox.title.getText())) {
            searchBox.title.setVisibility(View.GONE);
        } else {
            searchBox.title.setVisibility(View.VISIBLE);
        }
        ((LinearLayout.LayoutParams) rightContainer.getLayoutParams()).weight = 0.0f;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) actionView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.weight = 0.0f;
    }

    public final void addContent(View view) {
        rightContainer.addView(view);
    }

    /**
     * Only TitleBarItem views are forwarded, by their item id, and listener must be set for item
     * clicks to reach it.
     */
    public void onClick(View view) {
        if (view instanceof TitleBarItem) {
            listener.onProgressChanged(((TitleBarItem) view).getItemId());
        }
    }

    public final void setItems(List list) {
        actionView.setItems(list);
    }

    /** The action buttons on the right; an empty list shows none. */
    public final void setActionButtons(List list) {
        setItems(list);
    }

    /**
     * disable and enable switch the search box, its icon and title, and the action group together.
     */
    public final void disable() {
        TitleBarTitleItem titleBarTitleItem = searchBox;
        titleBarTitleItem.setEnabled(false);
        titleBarTitleItem.icon.setEnabled(false);
        titleBarTitleItem.title.setEnabled(false);
        actionView.disable();
    }

    public final void enable() {
        TitleBarTitleItem titleBarTitleItem = searchBox;
        titleBarTitleItem.setEnabled(true);
        titleBarTitleItem.icon.setEnabled(true);
        titleBarTitleItem.title.setEnabled(true);
        actionView.enable();
    }

    /**
     * Reads the colour without reloading the theme first, unlike applyBackground.
     */
    public static int getBackgroundColor() {
        return ThemeResources.getColor("inter_defaultwindow_title_bg_color");
    }
}
