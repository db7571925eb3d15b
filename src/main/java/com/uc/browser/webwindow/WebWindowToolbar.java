/*
 * Builds and shows one of four toolbar rows inside a single FrameLayout, one row per mode. Modes 0
 * and 2 hold back, forward, menu, window and home items, mode 1 holds three text items, and mode 3
 * holds add-bookmark, menu-arrow and share items. Each row is made on first use by an ensure
 * method, which fills a ToolbarItems group, sets this toolbar as its click and long-click
 * listener, and turns it into a ToolbarItemRow with buildView. onItemEnabled swaps the shown row
 * and active group, cross-fading between modes 0 and 3. refresh re-themes whatever has been built.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.MelvaLor.model.SettingModel;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.SystemUtil;
import com.uc.widget.ToolbarItemRow;
import com.uc.widget.toolbar.AnimatedToolbar;
import com.uc.widget.toolbar.ForwardReadModeItem;
import com.uc.widget.toolbar.SelectableItem;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;
import com.uc.widget.toolbar.UpdateTipItem;

import java.util.List;

public final class WebWindowToolbar extends AnimatedToolbar {
    /**
     * Read only when the browse and full groups are first built: isReady enables back and
     * isShowing enables forward. A null controller leaves both disabled, and later changes are not
     * applied to items already built.
     */
    WebViewController controller;
    ToolbarItems bookmarkItems;
    /**
     * Groups and rows stay null until their ensure method runs; refresh skips the null ones.
     */
    private ToolbarItems browseItems;
    private ToolbarItems listItems;
    private ToolbarItems fullItems;
    private ToolbarItemRow browseView;
    private ToolbarItemRow itemRow;
    private ToolbarItemRow fullView;
    private ToolbarItemRow bookmarkView;
    /**
     * Created on the first cross-fade. fadeOutAnimator always targets browseView and
     * fadeInAnimator always targets bookmarkView, whichever way the fade runs.
     */
    private AnimatorSet switchAnimator;
    private ObjectAnimator fadeOutAnimator;
    private ObjectAnimator fadeInAnimator;
    /**
     * Mode now shown, -1 until the first onItemEnabled; a call repeating the current mode does
     * nothing.
     */
    private int currentMode = -1;
    boolean expanded = false;
    private FrameLayout container;

    /**
     * Adds the container that will hold the rows and starts with an empty group, so the refresh
     * here has no row to re-theme yet.
     */
    private WebWindowToolbar(Context context, String str) {
        super(context, true, str);
        autoLayout = false;
        container = new FrameLayout(getContext());
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        addView(container);
        setGroup(new ToolbarItems());
        refresh();
    }

    public WebWindowToolbar(Context context) {
        this(context, "toolbar_bg.fixed.9.png");
    }

    /**
     * Groups and rows are refreshed only once built; null ones are skipped, and the view is then
     * invalidated.
     */
    @Override
    public final void refresh() {
        applyBackground();
        refreshItems(browseItems);
        refreshItems(listItems);
        refreshItems(fullItems);
        refreshItems(bookmarkItems);
        if (browseView != null) {
            browseView.refreshTheme();
        }
        if (itemRow != null) {
            itemRow.refreshTheme();
        }
        if (fullView != null) {
            fullView.refreshTheme();
        }
        if (bookmarkView != null) {
            bookmarkView.refreshTheme();
        }
        invalidate();
    }

    private static void refreshItems(ToolbarItems toolbarHolder) {
        if (toolbarHolder != null) {
            toolbarHolder.refreshItems();
        }
    }

    /**
     * With toBookmark true, browseView goes from alpha 1 to 0 in 70 ms while bookmarkView goes
     * from 0 to 1 in 200 ms. With false the reverse runs: browse returns over 200 ms and bookmark
     * leaves over 70 ms. Any running fade is cancelled first, so a quick second switch starts from
     * the new values.
     */
    private void animateSwitch(boolean toBookmark) {
        // Targets are fixed here once, so both rows must exist before the first fade;
        // onItemEnabled builds both before calling this.
        if (switchAnimator == null) {
            switchAnimator = new AnimatorSet();
            fadeOutAnimator = new ObjectAnimator();
            fadeInAnimator = new ObjectAnimator();
            AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
            switchAnimator.setInterpolator(accelerateDecelerateInterpolator);
            switchAnimator.playTogether(fadeOutAnimator, fadeInAnimator);
            fadeOutAnimator.setTarget(browseView);
            fadeOutAnimator.setPropertyName("alpha");
            fadeInAnimator.setTarget(bookmarkView);
            fadeInAnimator.setPropertyName("alpha");
        }
        switchAnimator.cancel();
        if (toBookmark) {
            fadeOutAnimator.setFloatValues(1.0f, 0.0f);
            fadeOutAnimator.setDuration(70);
            fadeInAnimator.setFloatValues(0.0f, 1.0f);
            fadeInAnimator.setDuration(200);
        } else {
            fadeOutAnimator.setFloatValues(0.0f, 1.0f);
            fadeOutAnimator.setDuration(200);
            fadeInAnimator.setFloatValues(1.0f, 0.0f);
            fadeInAnimator.setDuration(70);
        }
        switchAnimator.start();
    }

    /**
     * Only the group reference changes; the shown views are changed by onItemEnabled.
     */
    @Override
    public final void setGroup(ToolbarItems toolbarItems) {
        if (group != toolbarItems) {
            group = toolbarItems;
        }
    }

    /**
     * Left empty: rows are laid out by buildView and placed in container instead.
     */
    @Override
    public final void layoutItems() {
    }

    /**
     * Also empty; each row is built once, by its ensure method.
     */
    @Override
    public final void rebuildIfNeeded(boolean rebuild) {
    }

    /**
     * Does nothing before the first fade, while switchAnimator is still null.
     */
    private void cancelAnimation() {
        if (switchAnimator != null) {
            switchAnimator.cancel();
        }
    }

    /**
     * Modes 0 and 3 each build both the browse and bookmark rows, because a switch between them
     * may fade. From 3 to 0, browseView is added if it has no parent and brought to the front
     * while bookmarkView stays in the container. From any other mode the container is cleared and
     * only the target row is added, at alpha 1. Unknown modes change nothing, not even
     * currentMode.
     */
    @Override
    public final void onItemEnabled(int i, boolean animate) {
        if (currentMode != i) {
            switch (i) {
                case 0:
                    ensureBrowseToolbar();
                    ensureBookmarkToolbar();
                    // Switching between modes 0 and 3 cross-fades the two rows.
                    if (currentMode == 3) {
                        if (browseView.getParent() == null) {
                            container.addView(browseView);
                        }
                        container.bringChildToFront(browseView);
                        // A fade needs both animate and the AnimationIsOpen setting (default
                        // false) to be true; otherwise the alphas jump at once to 1 and 0.
                        if (!animate || !SettingModel.getBooleanValueByKey("AnimationIsOpen", false)) {
                            cancelAnimation();
                            ViewHelper.setAlpha(bookmarkView, 0.0f);
                            ViewHelper.setAlpha(browseView, 1.0f);
                        } else {
                            animateSwitch(false);
                        }
                    } else {
                        cancelAnimation();
                        container.removeAllViews();
                        container.addView(browseView);
                        ViewHelper.setAlpha(browseView, 1.0f);
                    }
                    setGroup(browseItems);
                    currentMode = 0;
                    return;
                case 1:
                    // Modes 1 and 2 clear the container and show only their own row, with no fade.
                    ensureListToolbar();
                    container.removeAllViews();
                    container.addView(itemRow);
                    setGroup(listItems);
                    currentMode = 1;
                    return;
                case 2:
                    ensureFullToolbar();
                    container.removeAllViews();
                    container.addView(fullView);
                    setGroup(fullItems);
                    currentMode = 2;
                    return;
                case 3:
                    ensureBookmarkToolbar();
                    ensureBrowseToolbar();
                    if (currentMode == 0) {
                        if (bookmarkView.getParent() == null) {
                            container.addView(bookmarkView);
                        }
                        container.bringChildToFront(bookmarkView);
                        if (!animate || !SettingModel.getBooleanValueByKey("AnimationIsOpen", false)) {
                            cancelAnimation();
                            ViewHelper.setAlpha(browseView, 0.0f);
                            ViewHelper.setAlpha(bookmarkView, 1.0f);
                        } else {
                            animateSwitch(true);
                        }
                    } else {
                        cancelAnimation();
                        container.removeAllViews();
                        container.addView(bookmarkView);
                        ViewHelper.setAlpha(bookmarkView, 1.0f);
                    }
                    setGroup(bookmarkItems);
                    currentMode = 3;
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Turns a group into a row of weighted children. One item sits in the last of three equal
     * slots, taking a third of the width. Two items take the outer slots of three. Three or more
     * items are sized one by one. A null group gives null. Each item view gets this row as parent,
     * which is why each group is built into a row only once.
     */
    private ToolbarItemRow buildView(ToolbarItems toolbarHolder) {
        ToolbarItemRow row = new ToolbarItemRow(getContext());
        row.drawMode = SystemUtil.getDrawMode();
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (toolbarHolder == null) {
            return null;
        }
        List items = toolbarHolder.getItems();
        if (items.size() == 1) {
            // A single item is placed after two empty spacers.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1.0f;
            for (int i = 0; i < 2; i++) {
                row.addView(new View(mContext), layoutParams);
            }
            row.addView((View) items.get(0), layoutParams);
            return row;
        } else if (items.size() == 2) {
            // Two items are kept apart by an empty spacer.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams2.weight = 1.0f;
            row.addView((View) items.get(0), layoutParams2);
            row.addView(new View(mContext), layoutParams2);
            row.addView((View) items.get(1), layoutParams2);
            return row;
        } else if (items.size() <= 2) {
            return row;
        } else {
            for (ToolbarItem item : (List<ToolbarItem>) items) {
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Width is chosen in order: a positive fixedWidth in pixels, WRAP_CONTENT for a
                // placeholder, a non-zero weight, else weight 1. For example, items with weights
                // 2, 0 and 0 share the space 2:1:1.
                if (item.fixedWidth > 0) {
                    layoutParams3.width = item.fixedWidth;
                } else if (item.isPlaceholder()) {
                    layoutParams3.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else if (item.weight != 0) {
                    layoutParams3.weight = item.weight;
                } else {
                    layoutParams3.weight = 1.0f;
                }
                row.addView(item, layoutParams3);
            }
            return row;
        }
    }

    /**
     * Builds the browse group once from back (30035), forward, menu with update tip (30029),
     * window and home (30040) items. When IsNoFootmark is on, the window item uses the incognito
     * icon and is selectable.
     */
    private void ensureBrowseToolbar() {
        if (browseItems == null) {
            browseItems = new ToolbarItems();
            ToolbarItem backItem = new ToolbarItem(mContext, 30035, "controlbar_backward", (String) null);
            browseItems.addItemUnchecked(backItem);
            boolean canForward = false;
            backItem.setEnabled(this.controller != null ? this.controller.isReady() : false);
            ToolbarItem forwardItem = new ForwardReadModeItem(mContext, "controlbar_forward", (byte) 0);
            browseItems.addItemUnchecked(forwardItem);
            if (this.controller != null) {
                canForward = this.controller.isShowing();
            }
            forwardItem.setEnabled(canForward);
            UpdateTipItem menuItem = new UpdateTipItem(mContext, 30029, "controlbar_menu");
            browseItems.addItemUnchecked(menuItem);
            SelectableItem windowItem;
            if (SettingModel.getBooleanValueByKey("IsNoFootmark")) {
                windowItem = new SelectableItem(mContext, "toolbaritem_ext_incognito_on_multiwin_normal");
            windowItem.selectable = true;
            } else {
                windowItem = new SelectableItem(mContext, "controlbar_window");
            windowItem.selectable = false;
            }
            browseItems.addItemUnchecked(windowItem);
            ToolbarItem homeItem = new ToolbarItem(mContext, 30040, "controlbar_homepage", (String) null);
            browseItems.addItemUnchecked(homeItem);
            browseItems.refreshItems();
            browseItems.setClickListener((View.OnClickListener) this);
            browseItems.setLongClickListener((View.OnLongClickListener) this);
            browseView = buildView(browseItems);
        }
    }

    /**
     * Builds the list group once from three text-only items, ids 30045 to 30047, labelled with
     * theme strings 939 to 941.
     */
    private void ensureListToolbar() {
    	if (listItems == null) {
    		listItems = new ToolbarItems();
    		Context context = mContext;
    		ThemeManager.getInstance().getResources();
    		String label = ThemeResources.getString(939);
    		ToolbarItem item = new ToolbarItem(context, 30045, null, label);
    		listItems.addItem(item);
    		Context context2 = mContext;
    		ThemeManager.getInstance().getResources();
    		String label2 = ThemeResources.getString(940);
    		ToolbarItem item2 = new ToolbarItem(context2, 30046, null, label2);
    		listItems.addItem(item2);
    		Context context3 = mContext;
    		ThemeManager.getInstance().getResources();
    		String label3 = ThemeResources.getString(941);
    		ToolbarItem item3 = new ToolbarItem(context3, 30047, null, label3);
    		listItems.addItem(item3);
    		listItems.refreshItems();
    		listItems.setClickListener((View.OnClickListener) this);
    		listItems.setLongClickListener((View.OnLongClickListener) this);
    		itemRow = buildView(listItems);
    	}
    }

    /**
     * Builds the same five items as the browse group, except the menu item is a plain ToolbarItem
     * with id 30038 rather than an UpdateTipItem with id 30029.
     */
    private void ensureFullToolbar() {
        if (fullItems == null) {
            fullItems = new ToolbarItems();
            ToolbarItem backItem = new ToolbarItem(mContext, 30035, "controlbar_backward", (String) null);
            fullItems.addItemUnchecked(backItem);
            boolean canForward = false;
            backItem.setEnabled(this.controller != null ? this.controller.isReady() : false);
            ToolbarItem forwardItem = new ForwardReadModeItem(mContext, "controlbar_forward", (byte) 0);
            fullItems.addItemUnchecked(forwardItem);
            if (this.controller != null) {
                canForward = this.controller.isShowing();
            }
            forwardItem.setEnabled(canForward);
            ToolbarItem menuItem = new ToolbarItem(mContext, 30038, "controlbar_menu", (String) null);
            fullItems.addItemUnchecked(menuItem);
            SelectableItem windowItem;
            if (SettingModel.getBooleanValueByKey("IsNoFootmark")) {
                windowItem = new SelectableItem(mContext, "toolbaritem_ext_incognito_on_multiwin_normal");
            windowItem.selectable = true;
            } else {
                windowItem = new SelectableItem(mContext, "controlbar_window");
            windowItem.selectable = false;
            }
            fullItems.addItemUnchecked(windowItem);
            ToolbarItem homeItem = new ToolbarItem(mContext, 30040, "controlbar_homepage", (String) null);
            fullItems.addItemUnchecked(homeItem);
            fullItems.refreshItems();
            fullItems.setClickListener((View.OnClickListener) this);
            fullItems.setLongClickListener((View.OnLongClickListener) this);
            fullView = buildView(fullItems);
        }
    }

    /**
     * Builds the bookmark group once from add-bookmark (30071), menu-arrow (30048) and share
     * (30068) items. The share item's tip follows MenuTipManager.isShareTipShown, read only at
     * build time.
     */
    private void ensureBookmarkToolbar() {
        if (bookmarkItems == null) {
            bookmarkItems = new ToolbarItems();
            ToolbarItem addBookmarkItem = new ToolbarItem(mContext, 30071, "controlbar_addbookmark", (String) null);
            bookmarkItems.addItemUnchecked(addBookmarkItem);
            UpdateTipItem menuArrowItem = new UpdateTipItem(mContext, 30048, "controlbar_menu_arrow");
            bookmarkItems.addItemUnchecked(menuArrowItem);
            UpdateTipItem shareItem = new UpdateTipItem(mContext, 30068, "controlbar_share");
            MenuTipManager.getInstance();
            shareItem.setTipVisible(MenuTipManager.isShareTipShown());
            bookmarkItems.addItemUnchecked(shareItem);
            bookmarkItems.refreshItems();
            bookmarkItems.setClickListener((View.OnClickListener) this);
            bookmarkItems.setLongClickListener((View.OnLongClickListener) this);
            bookmarkView = buildView(bookmarkItems);
        }
    }

    /**
     * Builds the group for modes 0 to 3 on demand without changing the shown row or currentMode;
     * any other value gives null.
     */
    @Override
    public final ToolbarItems getGroupAt(int i) {
        switch (i) {
            case 0:
                ensureBrowseToolbar();
                return browseItems;
            case 1:
                ensureListToolbar();
                return listItems;
            case 2:
                ensureFullToolbar();
                return fullItems;
            case 3:
                ensureBookmarkToolbar();
                return bookmarkItems;
            default:
                return null;
        }
    }
}
