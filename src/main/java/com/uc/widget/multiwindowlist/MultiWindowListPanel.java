/*
 * Builds and runs the popup that lists open browser windows: a list view fed by a
 * MultiWindowListAdapter, plus new-window, sync and incognito buttons, all inside a
 * MultiWindowListContainer. The constructor creates the views, and removeContainer then applies
 * themed colors, padding and drawables. resizeToContent measures the container and sizes and
 * places the panel. On tablet landscape it becomes a right-edge column under the address bar;
 * otherwise it is a full-width sheet above the toolbar. Clicks become calls on actionListener,
 * selection changes reported by the adapter scroll the list, and release detaches listeners, the
 * adapter and the views.
 */
package com.uc.widget.multiwindowlist;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.BarcodeActionStatistics;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.IField;
import com.uc.browser.webwindow.multiwindow.CardRenderer;
import com.uc.browser.webwindow.multiwindow.ToolLayerController;
import com.uc.framework.PopupPanel;
import com.uc.framework.resources.StateDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.perf.ViewTracer;
import com.uc.widget.ListViewEx;
import com.uc.widget.toolbar.TipTextView;

public final class MultiWindowListPanel extends PopupPanel implements View.OnClickListener, AdapterView.OnItemClickListener, ToolLayerController, SelectionListener {
    /**
     * Set from outside; onThemeChanged, release and WindowSelectionForwarder read its items list.
     */
    public MultiWindowListAdapter adapter;
    
    @IField("mListView")
    public ListViewEx listView;
    
    /**
     * Receives every user action; while it is null, onClick and onItemClick do nothing.
     */
    public MultiWindowListListener actionListener;
    
    private LinearLayout newWindowButton;
    private ImageView syncButton;
    private ImageView incognitoButton;
    private TextView titleView;
    
    @IField("mAddIcon")
    private ImageView addIcon;
    
    private TipTextView tipView;
    private MultiWindowListContainer listContainer;
    /**
     * Index of the current window as last reported through onSelectionChanged; it stays -1 until
     * the first report, which keeps restoreSelection from scrolling.
     */
    private int selectedId;
    /**
     * When true, the bottom layout is used even on tablet landscape.
     */
    public boolean forceBottomLayout;
    /**
     * True while the bottom show/hide animations are installed; resizeToContent swaps animations
     * only when the layout mode differs from this flag.
     */
    private boolean isDefaultLayout;
    
    @Override
    public final void resetWindow() {
        // Hides the list the same way a click does, passing false where dismissPanel passes true.
        hideToolLayer(false);
    }
    
    @Override
    public final boolean isAnimating() {
        return false;
    }
    
    @Override
    public final void onBackPressed() {
    }
    
    @Override
    public final int getLayoutMode() {
        return 0;
    }

    /**
     * Builds the view tree with fixed ids: 1000 for the list, 1001 for new window, 1002 for sync
     * and 1004 for incognito. onClick dispatches on these ids, and the buttons anchor below the
     * list through id 1000. The panel starts hidden.
     */
    public MultiWindowListPanel(Context context) {
        super(context);
        this.selectedId = -1;
        this.forceBottomLayout = false;
        this.isDefaultLayout = true;
        ThemeManager.getInstance().getTheme();
        this.listContainer = new MultiWindowListContainer(this.mContext);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.listContainer.setLayoutParams(containerParams);
        
        // Create list view with standard UC ListViewEx
        this.listView = new ListViewEx(this.mContext, null, 0);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Rules 10 and 14 are RelativeLayout.ALIGN_PARENT_TOP and CENTER_HORIZONTAL.
        listParams.addRule(10);
        listParams.addRule(14);
        this.listView.setLayoutParams(listParams);
        this.listView.setId(1000);
        this.listContainer.addView(this.listView);
        
        // Create "New Window" button
        this.newWindowButton = new LinearLayout(this.mContext);
        this.newWindowButton.setId(1001);
        this.newWindowButton.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams newBtnParams = new RelativeLayout.LayoutParams(
            (int) ThemeResources.getDimension(R.dimen.multiwindowlist_new_button_width),
            (int) ThemeResources.getDimension(R.dimen.multiwindowlist_new_button_height));
        // Rule 3 is RelativeLayout.BELOW, anchoring the button under the list view with id 1000.
        newBtnParams.addRule(3, 1000);
        newBtnParams.topMargin = (int) ThemeResources.getDimension(R.dimen.multiwindowlist_button_top_margin);
        this.newWindowButton.setLayoutParams(newBtnParams);
        this.newWindowButton.setOnClickListener(this);
        this.listContainer.addView(this.newWindowButton);
        
        // Add icon inside new window button
        this.addIcon = new ImageView(this.mContext, null, 0);
        LinearLayout.LayoutParams addIconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addIconParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.multiwindowlist_icon_margin);
        addIconParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.multiwindowlist_icon_margin);
        this.addIcon.setLayoutParams(addIconParams);
        this.newWindowButton.addView(this.addIcon);
        
        // Create sync button
        this.syncButton = new ImageView(this.mContext, null, 0);
        this.syncButton.setId(1002);
        RelativeLayout.LayoutParams syncParams = new RelativeLayout.LayoutParams(
            (int) ThemeResources.getDimension(R.dimen.multiwindowlist_image_button_width),
            (int) ThemeResources.getDimension(R.dimen.multiwindowlist_image_button_height));
        syncParams.topMargin = (int) ThemeResources.getDimension(R.dimen.multiwindowlist_button_top_margin);
        syncParams.addRule(3, 1000);
        this.syncButton.setLayoutParams(syncParams);
        this.syncButton.setScaleType(ImageView.ScaleType.CENTER);
        this.syncButton.setOnClickListener(this);
        this.syncButton.setVisibility(View.VISIBLE);
        this.listContainer.addView(this.syncButton);
        
        // Create incognito button
        this.incognitoButton = new ImageView(this.mContext, null, 0);
        this.incognitoButton.setId(1004);
        RelativeLayout.LayoutParams incognitoParams = new RelativeLayout.LayoutParams(
            (int) ThemeResources.getDimension(R.dimen.multiwindowlist_image_button_width),
            (int) ThemeResources.getDimension(R.dimen.multiwindowlist_image_button_height));
        incognitoParams.topMargin = (int) ThemeResources.getDimension(R.dimen.multiwindowlist_button_top_margin);
        incognitoParams.addRule(3, 1000);
        this.incognitoButton.setLayoutParams(incognitoParams);
        this.incognitoButton.setScaleType(ImageView.ScaleType.CENTER);
        this.incognitoButton.setOnClickListener(this);
        this.incognitoButton.setVisibility(View.VISIBLE);
        this.listContainer.addView(this.incognitoButton);
        
        // Configure list view
        this.listView.setOnItemClickListener(this);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setFooterDividersEnabled(false);
        this.listView.setHeaderDividersEnabled(false);
        this.listView.setCacheColorHint(0);
        this.listView.setDividerHeight(0);
        // 33554432 is View.SCROLLBARS_OUTSIDE_OVERLAY.
        this.listView.setScrollBarStyle(33554432);
        // A transparent selector and zero divider height leave the row appearance to the items
        // themselves.
        this.listView.setSelector(new ColorDrawable(0));
        
        // Hands the four children to the container; release later clears these references by
        // passing nulls.
        this.listContainer.setChildViews(this.listView, this.newWindowButton, this.syncButton, this.incognitoButton);
        this.setContentView(this.listContainer);
        this.setVisibility(View.GONE);
        
        // Applies theme resources once at construction; onThemeChanged repeats the same step.
        this.removeContainer();
    }
    
    /**
     * Applies the current theme: gravity for the layout mode, background color, equal padding on
     * all four sides, list scrollbar and overscroll drawables, state backgrounds for the three
     * buttons, and their icons, with high-quality files on large screens. It only sets values, so
     * calling it again replaces them, which onThemeChanged relies on.
     */
    private void removeContainer() {
        ThemeManager themeManager = ThemeManager.getInstance();
        ThemeResources resources = themeManager.getTheme();
        
        // Top gravity applies only on tablet landscape without forceBottomLayout; the same test
        // picks the layout in finishDelayed and resizeToContent.
        if (ViewHelper2.isTabletLandscape && !this.forceBottomLayout) {
            this.setGravity(Gravity.TOP);
        } else {
            this.setGravity(Gravity.BOTTOM);
        }
        
        // Set background color
        this.listContainer.setBackgroundColor(ThemeResources.getColor("multiwindowlist_background_color"));
        
        // Set padding
        int sidePadding = (int) this.getResources().getDimension(R.dimen.multiwindowlist_side_padding);
        this.listContainer.setPadding(sidePadding, sidePadding, sidePadding, sidePadding);
        
        // Set scroll bars
        ViewHelper2.setVerticalScrollThumb(this.listView, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        ViewHelper2.setAbsListViewEdgeGlow(this.listView, 
            ThemeResources.getDrawable("overscroll_edge.png"), 
            ThemeResources.getDrawable("overscroll_glow.png"));
        
        // Sync button state drawable
        StateDrawable syncState = new StateDrawable();
        syncState.addStateDrawable(new int[]{android.R.attr.state_pressed}, 
            ThemeResources.getDrawable("multiwindowlist_functionbutton_bg_touch.9.png"));
        syncState.addStateDrawable(new int[]{android.R.attr.state_focused}, 
            ThemeResources.getDrawable("multiwindowlist_functionbutton_bg_touch.9.png"));
        syncState.addStateDrawable(new int[]{android.R.attr.state_selected}, 
            ThemeResources.getDrawable("multiwindowlist_functionbutton_bg_touch.9.png"));
        this.syncButton.setBackgroundDrawable(syncState);
        
        if (ViewHelper2.isLargeScreen()) {
            this.syncButton.setImageDrawable(ThemeResources.getHighQualityDrawable("multiwindowlist_cloudsync.hq.png"));
        } else {
            this.syncButton.setImageDrawable(ThemeResources.getDrawable("multiwindowlist_cloudsync.png"));
        }
        
        // Incognito button state drawable
        StateDrawable incognitoState = new StateDrawable();
        incognitoState.addStateDrawable(new int[]{android.R.attr.state_pressed}, 
            ThemeResources.getDrawable("multiwindowlist_functionbutton_bg_touch.9.png"));
        incognitoState.addStateDrawable(new int[]{android.R.attr.state_focused}, 
            ThemeResources.getDrawable("multiwindowlist_functionbutton_bg_touch.9.png"));
        incognitoState.addStateDrawable(new int[]{android.R.attr.state_selected}, 
            ThemeResources.getDrawable("multiwindowlist_functionbutton_bg_touch.9.png"));
        this.incognitoButton.setBackgroundDrawable(incognitoState);
        this.incognitoButton.setImageDrawable(getIncognitoIcon(resources));
        
        // New window button state drawable
        StateDrawable newBtnState = new StateDrawable();
        newBtnState.addStateDrawable(new int[]{android.R.attr.state_pressed}, 
            ThemeResources.getDrawable("newwindow_button_touch.9.png"));
        newBtnState.addStateDrawable(new int[]{android.R.attr.state_focused}, 
            ThemeResources.getDrawable("newwindow_button_touch.9.png"));
        newBtnState.addStateDrawable(new int[]{android.R.attr.state_selected}, 
            ThemeResources.getDrawable("newwindow_button_touch.9.png"));
        newBtnState.addStateDrawable(new int[0], 
            ThemeResources.getDrawable("newwindow_button_nor.9.png"));
        this.newWindowButton.setBackgroundDrawable(newBtnState);
        
        if (ViewHelper2.isLargeScreen()) {
            this.addIcon.setBackgroundDrawable(ThemeResources.getHighQualityDrawable("addnewwindow.hq.png"));
        } else {
            this.addIcon.setBackgroundDrawable(ThemeResources.getDrawable("addnewwindow.png"));
        }
        
        this.updateIncognitoIcon();
    }
    
    /**
     * Picks the on or off incognito icon from the boolean setting "IsNoFootmark", using the
     * high-quality file on large screens. The setting is read again on every call, so the icon
     * follows its latest value.
     */
    private static Drawable getIncognitoIcon(ThemeResources resources) {
        boolean isIncognito = SettingModel.getBooleanValueByKey("IsNoFootmark");
        if (isIncognito) {
            return ViewHelper2.isLargeScreen() ? 
                ThemeResources.getHighQualityDrawable("multiwindowlist_incognito_on.hq.png") :
                ThemeResources.getDrawable("multiwindowlist_incognito_on.png");
        } else {
            return ViewHelper2.isLargeScreen() ? 
                ThemeResources.getHighQualityDrawable("multiwindowlist_incognito_off.hq.png") :
                ThemeResources.getDrawable("multiwindowlist_incognito_off.png");
        }
    }
    
    @Override
    public final void setVisibility(int visibility) {
        // Resizing before the view becomes visible makes it appear at a size measured from the
        // current list content.
        if (visibility == View.VISIBLE) {
            this.resizeToContent();
        }
        super.setVisibility(visibility);
    }
    
    @Override
    public final void onThemeChanged() {
        // The guard is needed because release nulls listContainer, and removeContainer uses it.
        if (this.listContainer != null) {
            this.removeContainer();
        }
        // Refresh all list items
        if (this.adapter != null) {
            // Each item keeps its own styling, so each one is restyled separately from the panel.
            for (MultiWindowItem item : this.adapter.items) {
                item.refreshStyle();
            }
        }
    }
    
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (this.actionListener != null) {
            // The cast holds because the adapter's getView returns the MultiWindowItem itself as
            // the row view.
            MultiWindowItem item = (MultiWindowItem) view;
            this.hideToolLayer(false);
            // The stat is counted only when the tapped window is not the one last reported as
            // selected.
            if (this.selectedId != item.index) {
                StatsModel.addCustomStats("lr_048");
            }
            this.actionListener.onShowItem(item);
        }
    }
    
    @Override
    public final void onSelectionChanged(int index) {
        // Stored so that onShowStart can scroll back to it when the panel opens again.
        this.selectedId = index;
        this.restoreSelection();
    }
    
    @Override
    public final void onClick(View view) {
        if (this.actionListener != null) {
            this.hideToolLayer(false);
            // Every click first hides the tool layer, then acts by view id; ids 1001, 1002 and
            // 1004 are the ones the constructor assigns.
            switch (view.getId()) {
                case 1001:
                    // Stops the timer tagged "c18" before the listener runs, then records menu and
                    // barcode-module statistics.
                    PerfMonitor.stop("c18");
                    this.actionListener.onShow();
                    StatsModel.addMenuStats("a08");
                    BarcodeActionStatistics.onCreateNewWindow();
                    break;
                case 1002:
                case 1003:
                    this.actionListener.onHide();
                    break;
                case 1004:
                case 1005:
                    this.actionListener.onReset();
                    // The icon is read from the setting again after the listener has run, so it
                    // shows the value the listener leaves.
                    this.updateIncognitoIcon();
                    break;
            }
        }
    }
    
    @Override
    public final void onShowStart() {
        // Scrolls to the remembered selection and refreshes the incognito icon; the "f3" view
        // trace opened here is closed in onShown.
        this.restoreSelection();
        ViewTracer.recordView(this, "f3");
    }
    
    @Override
    public final void onShown() {
        ViewTracer.endRecord("f3");
    }
    
    private void restoreSelection() {
        // Scrolls only when the list has at least one row and a selection has been reported.
        if (this.listView != null && 
            this.listView.getAdapter() != null && 
            this.listView.getAdapter().getCount() != 0 && 
            this.selectedId >= 0) {
            this.listView.setSelection(this.selectedId);
        }
        this.updateIncognitoIcon();
    }
    
    private void updateIncognitoIcon() {
        ThemeResources resources = ThemeManager.getInstance().getTheme();
        this.incognitoButton.setImageDrawable(getIncognitoIcon(resources));
    }
    
    /**
     * Both specs use Integer.MIN_VALUE, which is MeasureSpec.AT_MOST, so width and height act as
     * upper bounds. The returned height is what the content needs, capped at height.
     */
    private int measureHeight(int width, int height) {
        this.listContainer.measure(
            View.MeasureSpec.makeMeasureSpec(width, Integer.MIN_VALUE),
            View.MeasureSpec.makeMeasureSpec(height, Integer.MIN_VALUE));
        return this.listContainer.getMeasuredHeight();
    }
    
    /** Closes the list with its animation, leaving the window layer as it is. */
    public final void dismissPanel() {
        hideToolLayer(true);
    }

    /**
     * Sets or clears the forced bottom layout, then recomputes gravity and re-lays out at once.
     */
    public final void finishDelayed(boolean someBoolean) {
        this.forceBottomLayout = someBoolean;
        this.setGravity(ViewHelper2.isTabletLandscape && !this.forceBottomLayout ? Gravity.TOP : Gravity.BOTTOM);
        this.resizeToContent();
    }
    
    @Override
    public final void resizeToContent() {
        // Drops the container's cached bitmap before the panel is measured and placed again.
        this.onDataChanged();
        ThemeManager themeManager = ThemeManager.getInstance();
        ThemeResources resources = themeManager.getTheme();
        int toolbarHeight = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
        int toolbarMargin = (int) ThemeResources.getDimension(R.dimen.toolbar_panel_margin);
        
        // On tablet landscape the panel is a column DeviceInfo.getMinSize() wide at the right
        // edge, starting below the address bar; e.g. on a 2560-wide screen with a min size of 1600
        // the first margin is 960. Slide-down/up animations are installed only on a switch into
        // this mode.
        if (ViewHelper2.isTabletLandscape && !this.forceBottomLayout) {
            int addressBarHeight = (int) ThemeResources.getDimension(R.dimen.address_bar_height);
            int minSize = DeviceInfo.getMinSize();
            int measuredHeight = this.measureHeight(minSize, DeviceInfo.screenHeight - addressBarHeight);
            this.setSize(minSize, measuredHeight);
            this.setMargins(DeviceInfo.screenWidth - minSize, addressBarHeight);
            
            if (this.isDefaultLayout) {
                this.setShowAnimation(this.createSlideDownAnimation());
                this.setHideAnimation(this.createSlideUpAnimation());
                this.isDefaultLayout = false;
            }
        } else {
            // The bottom layout is full width, with height capped at screen height minus toolbar
            // height. The second margin puts the panel's bottom edge toolbarMargin below the
            // toolbar's top edge; e.g. 1920 - 144 - 600 + 8 = 1184, so a 600-high panel ends at
            // 1784, 8 pixels past the toolbar top at 1776.
            int measuredHeight2 = this.measureHeight(DeviceInfo.screenWidth, DeviceInfo.screenHeight - toolbarHeight);
            this.setSize(DeviceInfo.screenWidth, measuredHeight2);
            this.setMargins(0, DeviceInfo.screenHeight - toolbarHeight - measuredHeight2 + toolbarMargin);
            
            // The default animations are restored only when leaving tablet mode, so repeated calls
            // reuse the installed ones.
            if (!this.isDefaultLayout) {
                this.setShowAnimation(this.createShowAnimation());
                this.setHideAnimation(this.createHideAnimation());
                this.isDefaultLayout = true;
            }
        }
    }
    
    // ========== ToolLayerController Implementation ==========
    
    @Override
    public final void setAdapter(CardRenderer renderer) {
    }
    
    @Override
    public final void onDataChanged() {
        // Recycle the cached bitmap
        if (this.listContainer.cacheBitmap != null && !this.listContainer.cacheBitmap.isRecycled()) {
            this.listContainer.cacheBitmap.recycle();
            this.listContainer.cacheBitmap = null;
        }
    }
    
    @Override
    public final void setInteractive(boolean interactive) {
        // Both cache flags follow the argument; the other two flags are cleared only when
        // interactive is false and are left as they are when it is true.
        this.listContainer.cacheEnabled = interactive;
        this.listContainer.needsCacheRefresh = interactive;
        if (!interactive) {
            this.listContainer.measuringCache = false;
        }
        if (!interactive) {
            this.listContainer.cacheBlocked = false;
        }
    }
    
    @Override
    public final void release() {
        // Unregister listeners
        this.unregisterListeners();
        
        // Clear buttons
        if (this.newWindowButton != null) {
            this.newWindowButton.setOnClickListener(null);
            this.newWindowButton = null;
        }
        if (this.syncButton != null) {
            this.syncButton.setOnClickListener(null);
            this.syncButton = null;
        }
        if (this.incognitoButton != null) {
            this.incognitoButton.setOnClickListener(null);
            this.incognitoButton = null;
        }
        
        // Clear list view
        if (this.listView != null) {
            this.listView.setOnTouchListener(null);
            this.listView.setOnItemClickListener(null);
            this.listView.setAdapter(null);
            this.listView = null;
        }
        
        // Clear adapter
        if (this.adapter != null) {
            // The adapter is unhooked from its items, emptied and removed as the model's listener,
            // so later window events no longer reach it.
            MultiWindowListAdapter oldAdapter = this.adapter;
            oldAdapter.listener = null;
            oldAdapter.selectionListener = null;
            
            for (MultiWindowItem item : oldAdapter.items) {
                item.listener = null;
            }
            oldAdapter.items.clear();
            oldAdapter.notifyDataSetChanged();
            oldAdapter.model.removeListener(oldAdapter);
            this.adapter = null;
        }
        
        // Clear animations
        if (this.showAnimation != null) {
            // Each animation's listener is cleared before the reference is dropped.
            this.showAnimation.setAnimationListener(null);
            this.showAnimation = null;
        }
        if (this.hideAnimation != null) {
            this.hideAnimation.setAnimationListener(null);
            this.hideAnimation = null;
        }
        
        // Clear container
        if (this.listContainer != null) {
            this.listContainer.removeAllViews();
            // Passing nulls clears the container's own references to the child views.
            this.listContainer.setChildViews(null, null, null, null);
            this.listContainer = null;
        }
        
        // Clear other references
        this.addIcon = null;
        this.titleView = null;
        this.tipView = null;
        this.actionListener = null;
        this.listener = null;
        
        // Remove all views from this panel
        this.clearAnimation();
        this.removeAllViews();
    }
}
