/*
 * Scrollable settings screen: a vertical layout holding the account item group, a flexible spacer
 * and an exit button at the bottom. setItems fills the group, updateItem rebinds matching item
 * views, and applyTheme reapplies drawables, colours and position-dependent item backgrounds. Exit
 * clicks go through ExitClickListener to the listener field, which the owning window sets.
 */
package com.uc.browser.account.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;

import java.util.ArrayList;
import java.util.Iterator;

final class AccountSettingsView extends ScrollView {
    /**
     * Receives exit clicks; while it is null, clicks on the exit button are ignored.
     */
    AccountSettingsListener listener;
    private LinearLayout contentLayout;
    AccountDataGroupView itemLayout;
    private Button exitButton;

    public AccountSettingsView(Context context) {
        super(context);
        // Lets the content fill the visible height, so the weighted spacer below can push the exit
        // button to the bottom when the items are short.
        setFillViewport(true);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        addView(contentLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ThemeManager.getInstance().getTheme();
        itemLayout = new AccountDataGroupView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_center_item_margin_left);
        layoutParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_center_item_margin_right);
        contentLayout.addView(itemLayout, layoutParams);
        ThemeManager.getInstance().getTheme();
        View view = new View(getContext());
        // Zero height with weight 1 makes this empty view take all leftover vertical space.
        layoutParams = new LinearLayout.LayoutParams(1, 0);
        layoutParams.weight = 1.0f;
        contentLayout.addView(view, layoutParams);
        exitButton = new Button(getContext());
        ThemeManager.getInstance().getTheme();
        exitButton.setText(ThemeResources.getString(94));
        exitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.ucaccount_window_center_item_textsize_exit));
        exitButton.setOnClickListener(new ExitClickListener(this));
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ThemeResources.getDimension(R.dimen.ucaccount_window_center_item_exitregion_height));
        layoutParams.gravity = 81;
        layoutParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_center_item_margin_left);
        layoutParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_center_item_margin_right);
        layoutParams.topMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_center_group_gap);
        layoutParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.ucaccount_window_center_group_gap);
        contentLayout.addView(exitButton, layoutParams);
        // Must run last, after exitButton and itemLayout exist, because applyTheme dereferences
        // both.
        applyTheme();
    }

    /**
     * An empty list leaves the current item views untouched, so a caller cannot clear the group by
     * passing one. A non-empty list removes every existing view and then adds each item in order.
     */
    public final void setItems(ArrayList arrayList) {
        if (arrayList.size() != 0) {
            itemLayout.removeAllViewsInLayout();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                itemLayout.setItem((AccountDataItem) it.next());
            }
        }
    }

    /**
     * Rebinds every child view whose item has the same uniqueId as the given one, not just the
     * first. Children that are not AccountDataItemBaseView, or that have no item, are skipped. A
     * null argument does nothing.
     */
    public final void updateItem(AccountDataItem accountDataItem) {
        if (accountDataItem != null) {
            int childCount = itemLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (itemLayout.getChildAt(i) instanceof AccountDataItemBaseView) {
                    AccountDataItemBaseView accountDataItemBaseView = (AccountDataItemBaseView) itemLayout.getChildAt(i);
                    AccountDataItem item = accountDataItemBaseView.getItem();
                    if (item != null && item.uniqueId == accountDataItem.uniqueId) {
                        accountDataItemBaseView.bindItem(accountDataItem);
                    }
                }
            }
        }
    }

    /**
     * Reapplies the scrollbar, overscroll and exit-button styling. It then gives each item view a
     * background based on its group position and refreshes it.
     */
    public final void applyTheme() {
        ThemeManager.getInstance().getTheme();
        ViewHelper2.setScrollbarThumb(this, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        ViewHelper2.setOverscrollDrawables(this, ThemeResources.getDrawable("overscroll_edge.png"), ThemeResources.getDrawable("overscroll_glow.png"));
        exitButton.setBackgroundDrawable(ThemeResources.getDrawable("ucaccount_center_btn_exit_bg_selector.xml"));
        exitButton.setTextColor(ThemeResources.getColor("ucaccount_window_center_item_exit_text"));
        AccountDataGroupView accountDataGroupView = itemLayout;
        ThemeManager.getInstance().getTheme();
        int childCount = accountDataGroupView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (accountDataGroupView.getChildAt(i) instanceof AccountDataItemBaseView) {
                AccountDataItemBaseView accountDataItemBaseView = (AccountDataItemBaseView) accountDataGroupView.getChildAt(i);
                // Background depends on the item's position within its group
                switch (accountDataItemBaseView.getGroupPosition()) {
                    case 11:
                        accountDataItemBaseView.setBackgroundDrawable(ThemeResources.getDrawable("ucaccount_settingitem_single_background.xml"));
                        break;
                    case 12:
                        accountDataItemBaseView.setBackgroundDrawable(ThemeResources.getDrawable("ucaccount_settingitem_top_background.xml"));
                        break;
                    case 13:
                        accountDataItemBaseView.setBackgroundDrawable(ThemeResources.getDrawable("ucaccount_settingitem_middle_background.xml"));
                        break;
                    case 14:
                        accountDataItemBaseView.setBackgroundDrawable(ThemeResources.getDrawable("ucaccount_settingitem_bottom_background.xml"));
                        break;
                    // Positions other than 11 to 14 keep their current background but are still
                    // refreshed.
                    default:
                        break;
                }
                accountDataItemBaseView.refresh();
            }
        }
    }
}
