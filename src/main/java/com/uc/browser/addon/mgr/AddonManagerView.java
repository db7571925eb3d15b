/*
 * Shows the addon manager window: a themed list backed by AddonListAdapter, plus a toolbar with a
 * setup button and a button that carries a recommendation badge. User actions go out through the
 * AddonManagerListener given to the constructor, and the adapter receives the same listener.
 * Toolbar clicks on item ids 30056 and 30057, and progress code 90003, are routed to the
 * listener's callbacks. A theme change re-applies the list's drawables and makes the adapter
 * redraw its rows.
 */
package com.uc.browser.addon.mgr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.TitleToolbarWindow;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.ModelListener;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ThemeDrawables;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.ListViewEx;
import com.uc.widget.contextmenu.ContextMenuController;
import com.uc.widget.toolbar.CustomViewItem;
import com.uc.widget.toolbar.PopMenuItem;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

import java.util.ArrayList;

public final class AddonManagerView extends TitleToolbarWindow 

{
    /**
     * Created once in the constructor and kept so that updateListShadow can re-theme it later.
     */
    private ListViewEx listView = null;

    /**
     * Package-visible. It receives the same listener as the window, and onThemeChange asks it to
     * redraw its rows.
     */
    AddonListAdapter adapter = null;

    private AddonManagerListener listener = null;

    /**
     * Built lazily on the first toolbar configuration and reused afterwards, so its badge text and
     * visibility are decided only that once.
     */
    private PopMenuItem badgeButton = null;

    public AddonManagerView(Context context, MenuPanelCallback menuPanelCallback, AddonManagerListener listener) {
        super(context, menuPanelCallback);

        this.listener = listener;

        if (listView == null) {
            ThemeManager.getInstance().getTheme();
            setTitle(ThemeResources.getString(1258));

            new ThemeDrawables();
            listView = new ListViewEx(this.mContext);

            adapter = new AddonListAdapter(this.mContext, this.listener);
            listView.setAdapter(adapter);

            listView.setFastScrollEnabled(false);
            listView.setVerticalScrollBarEnabled(true);
            listView.setVerticalFadingEdgeEnabled(false);
            listView.setSelector(new ColorDrawable(0));
            listView.setDivider(new ColorDrawable(ThemeResources.getColor("baselist_divider_color")));
            listView.setDividerHeight(1);
            listView.setPadding(0, 0, 0, 0);
            listView.setItemsCanFocus(false);

            // Detaches the list from any earlier parent before adding it, because an Android view
            // can have only one parent at a time.
            if (listView.getParent() != null) {
                ((ViewGroup) listView.getParent()).removeView(listView);
            }
            this.contentView.addView(listView, createSeparatorLayoutParams());

            updateListShadow();
        }

        ThemeManager.getInstance().getTheme();
        getTitleBarPanel().setTitle(ThemeResources.getString(1258));
        ArrayList discardButtons = new ArrayList();

        getTitleBarPanel().setActionButtons(discardButtons);
    }

    /** The activity's context menu, which the rows' menus fill and show. */
    static ContextMenuController getMenuStyle() {
        // If no shared controller exists, a new one is built on ModelListener's context and
        // returned without being stored here.
        ContextMenuController menu = ContextMenuController.getInstance();
        return menu != null ? menu : new ContextMenuController(ModelListener.mContext);
    }

    @Override
    protected final View createSeparator() {
        // Returning null supplies no separator view for this window.
        return null;
    }

    @Override
    public final void onThemeChange() {
        super.onThemeChange();
        updateListShadow();
        // Updates the list's drawables first, then makes the adapter redraw its rows under the new
        // theme.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // An exception thrown while drawing the children is reported and swallowed, so drawing
        // stops for that frame instead of the exception leaving the window.
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            ErrorReporter.reportError();
        }
    }

    /**
     * Re-reads the list's background, scroll thumb and overscroll drawables from the current
     * theme. Both the constructor and onThemeChange call it, so listView must already exist.
     */
    private void updateListShadow() {
        ThemeManager.getInstance().getTheme();
        listView.setBackgroundDrawable(ThemeResources.getDrawable("addon_mgr_list_background.xml"));
        // A zero cache colour hint stops the list from filling its background with a solid colour
        // while scrolling, so the themed background stays visible.
        listView.setCacheColorHint(0);
        ViewHelper2.setVerticalScrollThumb(listView, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        ViewHelper2.setAbsListViewEdgeGlow(listView, ThemeResources.getDrawable("overscroll_edge.png"), ThemeResources.getDrawable("overscroll_glow.png"));
    }

    @Override
    protected final void onConfigureToolbar(ToolbarItems group) {
        Context context = this.mContext;
        ThemeManager.getInstance().getTheme();
        String discardButton = ThemeResources.getString(1259);
        // Item id 30056 is the id that onItemClick maps to onSetupClicked.
        ToolbarItem button1 = new ToolbarItem(context, 30056,
                null, discardButton);

        if (badgeButton == null) {
            Context context2 = this.mContext;
            ThemeManager.getInstance().getTheme();
            String string2 = ThemeResources.getString(1260);
            badgeButton = new PopMenuItem(context2, string2);

            // Badge rule: a count of zero or less, or the flag being off, hides the badge;
            // otherwise the count is shown, capped as text. Examples: 0 hides it, 7 shows "7", and
            // 150 shows "99+".
            int recommendVersion = AddonRecommendManager.getRecommendVersion();
            if (recommendVersion <= 0 || !SettingFlags.getFlag("F6583C12299E85D4C9E9B6650DE7A6BD")) {
                badgeButton.popContainer.setVisibility(View.INVISIBLE);
            } else {
                if (recommendVersion > 99) {
                    badgeButton.setPopText("99+");
                } else {
                    badgeButton.setPopText(String.valueOf(recommendVersion));
                }
                badgeButton.popContainer.setVisibility(View.VISIBLE);
            }
        }

        Context context3 = this.mContext;
        PopMenuItem view = badgeButton;
        // Wraps the badge view as toolbar item 30057, which onItemClick maps to onResetClicked.
        CustomViewItem button2 = new CustomViewItem(
                context3, 30057, view);

        group.addItem(button1);
        group.addItem(button2);

        super.onConfigureToolbar(group);
    }

    @Override
    public final void onItemClick(ToolbarItem item) {
        super.onItemClick(item);

        // Clicks are ignored when there is no item or no listener, although the base class has
        // already handled them.
        if (item == null || listener == null) {
            return;
        }
        if (30056 == item.itemId) {
            listener.onSetupClicked();
        }
        if (30057 == item.itemId) {
            listener.onResetClicked();
            // The flag is cleared after the reset callback, so a badge built later reads it as off
            // and stays hidden.
            SettingFlags.setFlag("F6583C12299E85D4C9E9B6650DE7A6BD", false);
        }
    }

    @Override
    public final void onProgressChanged(int progress) {
        super.onProgressChanged(progress);

        // Only progress code 90003 is acted on here, and it becomes a refresh request; every other
        // code reaches only the base class.
        switch (progress) {
        case 90003:
            if (listener == null)
                break;
            listener.onRefreshRequested();
            break;
        default:
            break;
        }

    }

    @Override
    public final void draw(Canvas canvas) {
        // The interaction state is set to 1 on every draw, key event, measure and layout pass.
        this.interactionState = 1;
        super.draw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        this.interactionState = 1;
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.interactionState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        this.interactionState = 1;
        super.onLayout(changed, l, t, r, b);
    }
}
