/*
 * A title bar that adds two things to BaseTitleBar: a tablet-landscape toolbar and a drop-down
 * panel held in titleBarPanel. In tablet landscape, initToolbarItems builds the toolbar items, and
 * moveToolbar later moves the address bar out of container into one toolbar item and shows an
 * AnimatedToolbar in its place; outside that mode it moves the bar back. As the address bar's
 * animation callback, the layout redraws itself into a cached bitmap at the start and end of each
 * animation and uses that bitmap as the bar's background. setBarTop keeps the panel below the bar,
 * and refreshTheme detaches a mounted panel and picks the quick button icon.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.webwindow.WindowEntryType;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.titlebar.entrance.HolderAnimationListener;
import com.uc.widget.titlebar.entrance.TitleBarHolder;
import com.uc.widget.titlebar.entrance.ViewProvider;
import com.uc.widget.toolbar.AnimatedToolbar;
import com.uc.widget.toolbar.CustomViewItem;
import com.uc.widget.toolbar.ForwardReadModeItem;
import com.uc.widget.toolbar.SelectableItem;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;
import com.uc.widget.toolbar.UpdateTipItem;

public final class TitleBarLayout extends BaseTitleBar
        implements AnimationCallback {

    /** Titlebar下方使用的toolbar */
    public AnimatedToolbar bottomToolbar = null;
    /** AnimtedToolbar的toolbarGroup */
    public ToolbarItems toolbarItems = null;
    /** 承载地址栏的toolbar项 */
    ToolbarItem toolbarContainer = null;
    /** 地址栏被移动过容器后置为true */
    public boolean hasToolbarShown = false;
        
    public ViewProvider titleBarHost;
    public TitleBarCallback titleBarListener;
    /**
     * Null by default and not assigned in this class; every method that uses it checks for null
     * first.
     */
    public TitleBarHolder titleBarPanel;
    /** 2 表示 titleBarPanel 已挂载，0 表示未挂载 */
    public int state = 0;
    /**
     * Created on the first capture at the current width and the address-bar height, then reused
     * for every later capture.
     */
    private Bitmap snapshot;
    public WindowEntryType webWindow;
    
    public TitleBarLayout(Context context) {
        super(context);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        addressBar.animationCallback = this;

        // Toolbar items are built here only in tablet landscape; otherwise toolbarItems stays null
        // until initToolbarItems is called.
        if (ViewHelper2.isTabletLandscape) {
            initToolbarItems();
        }
        // Runs after the items exist, so the quick button gets its themed icon.
        refreshTheme();
    }

    @Override
    public final void animateTo(int offset, int target, boolean immediate, boolean appear) {
        super.animateTo(offset, target, immediate, appear);
        // Only a slide from the resting position to exactly one bar height above it hides the
        // panel; with a bar height of 48, animateTo(0, -48, ...) hides it, but animateTo(0, -20,
        // ...) does not.
        if (offset == 0 && target == -getBarHeight()) {
            hideTitleBar2();
        }
    }

    @Override
    public final void setBarTop(int offset) {
        super.setBarTop(offset);
        if (titleBarPanel != null
                && titleBarPanel.isVisible()) {
            // The panel's top padding tracks the bar's bottom edge: with a bar height of 48 and a
            // top of -20 the padding becomes 28. The call is skipped when the padding already
            // matches.
            int tOff = getBarHeight() + getTop();
            if (tOff != titleBarPanel.layout.getPaddingTop()) {
                titleBarPanel.setTopPadding(tOff);
            }
        }
    }

    public final boolean isTitleBarShown() {
        return titleBarPanel == null ? false : titleBarPanel.isVisible();
    }

    public final void hideTitleBar2() {
        if (titleBarPanel != null
                && titleBarPanel.isVisible()) {
            TitleBarHolder panel = this.titleBarPanel;
            // The container is set to GONE right away; the slide-out animation is only attached
            // when the AnimationIsOpen setting is on, and HolderAnimationListener gets its events.
            if (panel.container.getVisibility() == View.VISIBLE) {
                panel.container.setVisibility(View.GONE);
                if (SettingModel.getBooleanValueByKey("AnimationIsOpen", false)) {
                    Animation animation = AnimationUtils.loadAnimation(panel.context, R.anim.slide_out_to_top);
                    animation.setAnimationListener(new HolderAnimationListener(panel));
                    panel.container.setAnimation(animation);
                }
            }
        }
    }

    /**
     * Draws the whole layout into the cached bitmap, with addressBar.frozen set only during that
     * draw. It then passes the bitmap and the bar's horizontal span in window coordinates as the
     * bar's background: a bar at x = 100 with width 600 gives the span 100 to 700. Finally it
     * widens the toolbar slot to the full screen width and refreshes the bottom toolbar.
     */
    private void captureSnapshot() {
        if (snapshot == null) {
            ThemeManager.getInstance().ensureInitialized();
            // Theme resources are initialized before the address-bar height dimension is read.
            snapshot = Bitmap.createBitmap(getWidth(), (int) ThemeResources.getDimension(R.dimen.address_bar_height), Bitmap.Config.ARGB_8888);
        }
        Canvas c = new Canvas(snapshot);
        addressBar.frozen = true;
        draw(c);
        addressBar.frozen = false;
        int[] pos = new int[] { 0, 0 };
        addressBar.getLocationInWindow(pos);
        addressBar.setBackgroundBitmap(snapshot, pos[0], pos[0] + addressBar.getWidth());
        if (toolbarContainer != null) {
            toolbarContainer.fixedWidth = DeviceInfo.screenWidth;
        }
        if (bottomToolbar != null) {
            bottomToolbar.refreshGroup(true);
        }
    }

    @Override
    public final void onAnimationStart() {
        // Capturing at both start and end keeps the background bitmap in step with the bar before
        // and after it moves.
        captureSnapshot();
    }

    @Override
    public final void onAnimationEnd() {
        captureSnapshot();
    }

    /**
     * Returns true when the address bar changed parent, and false when it already sits where the
     * current mode wants it. initToolbarItems must have run first, because both moving branches
     * use toolbarContainer.
     */
    public final boolean moveToolbar(int screenw) {
        boolean moved = true;
        if (ViewHelper2.isTabletLandscape
                && addressBar.getParent() == container) {
            container.removeView(addressBar);
            // The address bar slot gets at least half the screen: for screenw 1280 a slot of 640
            // or less becomes 640, and a wider slot is left as it is.
            int fixededit = (int) (screenw * 0.5f);
            if (toolbarContainer.fixedWidth <= fixededit) {
                toolbarContainer.fixedWidth = fixededit;
                if (bottomToolbar != null) {
                    bottomToolbar.refreshGroup(true);
                }
            }
            // onReparent is called between the removal and the re-add, in both branches.
            addressBar.onReparent();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            toolbarContainer.addView(addressBar, params);
            // The bottom toolbar is created once, at the bar's height, and reused on later moves;
            // when a listener exists, its items are set as the group after toolbarItems.
            if (bottomToolbar == null) {
                bottomToolbar = new AnimatedToolbar(getContext(), false, null);
                bottomToolbar.setGroup(toolbarItems);
                if (listener != null) {
                    bottomToolbar.setGroup(listener.getToolbarItems());
                }
                FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
                container.addView(bottomToolbar, lParams);
            }
            bottomToolbar.setVisibility(View.VISIBLE);
            hasToolbarShown = true;
        } else if (!ViewHelper2.isTabletLandscape
                && addressBar.getParent() != container) {
            toolbarContainer.removeView(addressBar);
            bottomToolbar.setVisibility(View.GONE);
            addressBar.onReparent();
            FrameLayout.LayoutParams lParams2 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(addressBar, lParams2);
            hasToolbarShown = true;
        } else {
            moved = false;
        }
        return moved;
    }

    /**
     * Builds the landscape toolbar items once and returns false when it built them, or true when
     * they already existed.
     */
    public final boolean initToolbarItems() {
        boolean inited = false;
        if (toolbarItems == null) {
            toolbarItems = new ToolbarItems();
            ToolbarItems tg = toolbarItems;

            ToolbarItem item = new ToolbarItem(getContext(), 
            		30035, "controlbar_backward", true);
            // Backward and forward start disabled.
            item.setEnabled(false);
            tg.addItem(item);
            
            item = new ForwardReadModeItem(getContext(), "controlbar_forward");
            item.setEnabled(false);
            tg.addItem(item);
            
            // An empty item with no id or icon: moveToolbar puts the address bar into this slot,
            // and its fixedWidth is the slot width that the capture and reset code adjust.
            toolbarContainer =
                    new ToolbarItem(getContext(), 0, null, true);
            tg.addItem(toolbarContainer);
            
            // refreshTheme finds this item by the same id 30028 and casts its wrapped view to
            // QuickButtonView.
            tg.addItem(new CustomViewItem(mContext, 30028, new QuickButtonView(mContext)));
            
            item = new UpdateTipItem(getContext(), 30029, "controlbar_menu", true);
            tg.addItem(item);
            
            // The IsNoFootmark setting picks the window item's icon and whether it is selectable;
            // both variants use the same color selector and are highlighted.
            if (SettingModel.getBooleanValueByKey("IsNoFootmark")) {
                item =
                        new SelectableItem(getContext(),
                                "toolbaritem_ext_incognito_on_multiwin_normal", true);
                item.setColorSelector("toolbaritem_winnum_color_selector_ls.xml");
                ((SelectableItem) item).selectable = true;
            } else {
                item = new SelectableItem(getContext(), "controlbar_window", true);
                item.setColorSelector("toolbaritem_winnum_color_selector_ls.xml");
                ((SelectableItem) item).selectable = false;
            }
            ((SelectableItem) item).highlighted = true;
            tg.addItem(item);
            
            item = new ToolbarItem(getContext(), 30040, "controlbar_homepage", true);
            tg.addItem(item);
        } else {
            inited = true;
        }
        return inited;
    }

    @Override
    public final void refreshTheme() {
        super.refreshTheme();

        // A mounted panel (state 2) is detached: the listener is told first, the panel's views are
        // removed if it is shown, and state goes back to 0.
        if (titleBarPanel != null
                && state == 2) {
            if (titleBarListener != null) {
                titleBarListener.onViewDetached(titleBarPanel.container);
            }
            TitleBarHolder panel = this.titleBarPanel;
            if (panel.shown) {
                panel.layout.removeAllViews();
                panel.shown = false;
            }
            state = 0;
        }
        if (toolbarItems != null) {
            ToolbarItem item = toolbarItems.findItemById(30028);
            if (item instanceof CustomViewItem) {
                QuickButtonView qbutton = (QuickButtonView) ((CustomViewItem) item).wrappedView;
                ThemeManager.getInstance().ensureInitialized();
                // The icon depends on the button's state: quickRefresh and active shows refresh,
                // quickRefresh and inactive shows stop-loading, and otherwise the QR code icon is
                // used, in a high-resolution variant on large screens.
                if (qbutton.quickRefresh) {
                    if (qbutton.active) {
                        qbutton.icon = ThemeResources.getDrawable("quick_refresh_normal.png");
                    } else {
                        qbutton.icon = ThemeResources.getDrawable("quick_stop_loading_normal.png");
                    }
                } else {
                    if (ViewHelper2.isLargeScreen()) {
                        qbutton.icon = ThemeResources.getHighResDrawable("siri_url_list_icon_qrcode.720p.png");
                    } else {
                        qbutton.icon = ThemeResources.getDrawable("siri_url_list_icon_qrcode.png");
                    }
                }
                qbutton.invalidate();
            }
        }
    }

    public static void reserved() {
    }
    
    public final void resetToolbarLater() {
        // Runs later on the view's message queue, not inside the current call.
        post(new ToolbarResetTask(this));
    }

    /** The mode last given to updateMode; the caller hands it back to re-apply it. */
    public int mode = 0;

    public final void updateState(int newState) {
        // Defaults to animated, so any running animation is not cancelled.
        updateState(newState, true);
    }

    /** Stores the new state; without animation a running bar animation is cut short first. */
    public final void updateState(int newState, boolean animated) {
        if (!animated) {
            cancelAnimation();
        }
        // This is the same field refreshTheme reads as the panel mount flag, so storing 2 with a
        // panel present makes the next refreshTheme detach it.
        state = newState;
        invalidate();
    }

    /** Stores the mode and redraws the bar in it. */
    public final void updateMode(int newMode) {
        mode = newMode;
        // refreshTheme runs right away, so a mounted panel is detached here as well.
        refreshTheme();
    }

    /** Back to the plain state: no animation running and the address bar idle. */
    public final void reset() {
        // As with updateState without animation, cancelAnimation runs before state changes.
        cancelAnimation();
        state = 0;
        if (addressBar != null) {
            addressBar.resetState();
        }
    }

    /** Input is done: the address bar leaves its input state. */
    public final void onInputFinished() {
        if (addressBar != null) {
            addressBar.resetState();
        }
    }
}
