/*
 * Builds a vertical stack of row views from one data item or from a group's children, and routes
 * their clicks to one listener. setItem picks a position code for each child; addItemView maps the
 * item type to a view class, sets the top margin and a themed background for that position, and
 * adds the view. Every addView overload accepts only AccountDataItemBaseView children and throws
 * for anything else. Clicks on clickable rows go through one shared AccountDataItemClickListener,
 * which reads selectListener when the click happens.
 */
package com.uc.browser.account.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;

import java.util.List;

final class AccountDataGroupView extends LinearLayout
{
    /**
     * Receives the data item of a clicked row; while it is null, clicks are ignored.
     */
    ItemChangeListener selectListener;
    private OnClickListener clickListener;
    
    public AccountDataGroupView(final Context context) {
        super(context);
        // One listener instance is shared by all clickable rows, and it reads selectListener at
        // click time, so that field can be set before or after setItem.
        this.clickListener = new AccountDataItemClickListener(this);
        this.setOrientation(LinearLayout.VERTICAL);
    }
    
    @Override
    protected final boolean addViewInLayout(final View view, final int n, final ViewGroup.LayoutParams layoutParams, final boolean b) {
        // This four-argument overload throws IllegalStateException on every call, whatever the
        // view.
        throw new IllegalStateException("donnot support addView");
    }
    
    /**
     * A plain item gets code 11 and becomes a single row; a group's children get 12 for the first,
     * 14 for the last and 13 between, so three children give 12, 13, 14. Views are appended, and
     * views from earlier calls are not removed.
     */
    public final void setItem(final AccountDataItem accountDataItem) {
        if (accountDataItem instanceof AccountDataGroupItem) {
            // first child gets the top position, last the bottom one, the rest the middle one
            final List list = ((AccountDataGroupItem)accountDataItem).children;
            for (int i = 0; i < list.size(); ++i) {
                if (i == 0) {
                    this.addItemView((AccountDataItem)list.get(i), 12);
                }
                else if (i == list.size() - 1) {
                    this.addItemView((AccountDataItem)list.get(i), 14);
                }
                else {
                    this.addItemView((AccountDataItem)list.get(i), 13);
                }
            }
        }
        else {
            this.addItemView(accountDataItem, 11);
        }
    }
    
    /**
     * Nothing is added when itemType is none of 21 to 26, or when a type-26 item has no
     * customView.
     */
    private void addItemView(final AccountDataItem accountDataItem, final int groupPosition) {
        AccountDataItemBaseView accountDataItemBaseView = null;
        switch (accountDataItem.itemType) {
            case 21:
            case 22:
            case 23:
            case 25: {
                accountDataItemBaseView = new AccountDataItemView(this.mContext, accountDataItem);
                break;
            }
            case 24: {
                accountDataItemBaseView = new AccountDataTitleItemView(this.mContext, accountDataItem);
                break;
            }
            case 26: {
                // Type 26 adds the view already stored on the item instead of building a new one.
                accountDataItemBaseView = accountDataItem.customView;
                break;
            }
        }
        if (accountDataItemBaseView != null) {
            ThemeManager.getInstance().getCurrentTheme();
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The position code is stored on the view before layout, so the view can report it
            // through getGroupPosition.
            accountDataItemBaseView.setGroupPosition(groupPosition);
            Drawable drawable = null;
            switch (groupPosition) {
                case 11: {
                    // Single and top rows are pushed down by the group gap dimension, which
                    // separates this group from whatever is above it.
                    layoutParams.topMargin = (int)ThemeResources.getDimension(R.dimen.ucaccount_window_center_group_gap);
                    drawable = ThemeResources.getDrawable("ucaccount_settingitem_single_background.xml");
                    break;
                }
                case 12: {
                    layoutParams.topMargin = (int)ThemeResources.getDimension(R.dimen.ucaccount_window_center_group_gap);
                    drawable = ThemeResources.getDrawable("ucaccount_settingitem_top_background.xml");
                    break;
                }
                case 13: {
                    // Middle and bottom rows move up 2 pixels, so their backgrounds overlap the
                    // row above by that much.
                    layoutParams.topMargin = -2;
                    drawable = ThemeResources.getDrawable("ucaccount_settingitem_middle_background.xml");
                    break;
                }
                case 14: {
                    layoutParams.topMargin = -2;
                    drawable = ThemeResources.getDrawable("ucaccount_settingitem_bottom_background.xml");
                    break;
                }
            }
            // For a position code outside 11 to 14, the drawable stays null and the top margin
            // stays 0.
            accountDataItemBaseView.setBackgroundDrawable(drawable);
            // This goes through the overridden addView below, which accepts the view because it is
            // an AccountDataItemBaseView.
            this.addView(accountDataItemBaseView, layoutParams);
            // Clickability is read only once, here; calling disableClick later does not remove a
            // listener that is already set.
            if (accountDataItemBaseView.isItemClickable()) {
                accountDataItemBaseView.setOnClickListener(this.clickListener);
            }
            else {
                accountDataItemBaseView.setClickable(false);
            }
        }
    }
    
    @Override
    public final void addView(final View view) {
        // Each overload admits only AccountDataItemBaseView children, so every child of this
        // layout is a row view; any other view throws IllegalArgumentException.
        if (view instanceof AccountDataItemBaseView) {
            super.addView(view);
            return;
        }
        throw new IllegalArgumentException("chile must instanceof AccountDataItemBaseView");
    }
    
    @Override
    public final void addView(final View view, final int n) {
        if (view instanceof AccountDataItemBaseView) {
            super.addView(view, n);
            return;
        }
        throw new IllegalArgumentException("chile must instanceof AccountDataItemBaseView");
    }
    
    @Override
    public final void addView(final View view, final int n, final ViewGroup.LayoutParams layoutParams) {
        if (view instanceof AccountDataItemBaseView) {
            super.addView(view, n, layoutParams);
            return;
        }
        throw new IllegalArgumentException("chile must instanceof AccountDataItemBaseView");
    }
    
    @Override
    public final void addView(final View view, final int n, final int n2) {
        if (view instanceof AccountDataItemBaseView) {
            super.addView(view, n, n2);
            return;
        }
        throw new IllegalArgumentException("chile must instanceof AccountDataItemBaseView");
    }
    
    @Override
    public final void addView(final View view, final ViewGroup.LayoutParams layoutParams) {
        if (view instanceof AccountDataItemBaseView) {
            super.addView(view, layoutParams);
            return;
        }
        throw new IllegalArgumentException("chile must instanceof AccountDataItemBaseView");
    }
    
    @Override
    protected final boolean addViewInLayout(final View view, final int n, final ViewGroup.LayoutParams layoutParams) {
        if (view instanceof AccountDataItemBaseView) {
            return super.addViewInLayout(view, n, layoutParams);
        }
        throw new IllegalArgumentException("chile must instanceof AccountDataItemBaseView");
    }
}
