/*
 * A tabbed window built on TitleToolbarWindow. createSeparator builds the TabWidget that every
 * other method uses, and each addTab call appends a page, its tab label and an empty ToolbarItems
 * set, all at the same index. Selecting a tab, either directly or through the widget's
 * onTabChanged callback, installs that page's ToolbarItems into the shared toolbar and makes the
 * page the toolbar's listener; onTabPreSwitch blocks toolbar touches until that callback runs.
 * Window state changes are passed to the pages as page states, and theme changes restyle the
 * widget and refresh every page. Through state 12 or a NOTIFY_ID_1 notification, relocateTabBar
 * moves the tab container between the title bar panel and the top of the widget.
 */
package com.uc.framework;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.TabBarListener;
import com.uc.widget.TabInfo;
import com.uc.widget.TabWidget;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.banner.BannerHost;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerManager;
import com.uc.widget.titlebar.TitleBar;
import com.uc.widget.toolbar.ToolbarItems;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseTabWindow extends TitleToolbarWindow implements TabBarListener, NotifyListener {
    /**
     * Counts addTab calls. It stays equal to the sizes of tabPages and tabToolbarItems, and the
     * loops over pages use it as their bound.
     */
    private int tabCount;
    /**
     * Index i holds the ToolbarItems set given to the i-th added tab; updateToolbar installs it
     * into the toolbar.
     */
    private ArrayList tabToolbarItems = new ArrayList(3);
    /**
     * The ToolbarItem pages in add order, sharing indexes with the widget's tabs and with
     * tabToolbarItems.
     */
    private ArrayList tabPages = new ArrayList(3);
    
    /**
     * Assigned in createSeparator. Methods other than updateShadow and getTitleBarHeight use it
     * without a null check, so they need it built first.
     */
    protected TabWidget tabWidget;
    /**
     * Created on first use by getPopupMenu, with popupListener as its host.
     */
    private BannerManager popupMenu = null;
    private BannerHost popupListener = new BottomBarViewManager(this);
    protected MainMenuCallback host;

    public BaseTabWindow(Context context, MainMenuCallback windowHost) {
        this(context, windowHost, TabStyle.DEFAULT);
    }

    public BaseTabWindow(Context context, MainMenuCallback windowHost, int tabStyle) {
        super(context, windowHost, tabStyle);
        this.host = windowHost;
        // updateShadow does nothing while tabWidget is still null, so the widget is styled here
        // only if createSeparator already ran inside the super constructor.
        updateShadow();
        
        // Relocation requests arrive through notify with NOTIFY_ID_1.
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_1);
    }

    public final void addTab(ToolbarItem toolbarItem) {
        ThemeManager.getInstance().ensureInitialized();
        String tabTitle = toolbarItem.getTitle();

        // The label view shown in the tab bar; its size is set in pixels from the theme dimension.
        TextView tabTextView = new TextView(getContext());
        tabTextView.setText(tabTitle);
        tabTextView.setGravity(Gravity.CENTER);
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources
                .getDimension(R.dimen.tabbar_textsize));

        tabWidget.addTab(toolbarItem.getView(), tabTextView);
        // Each tab gets its own empty ToolbarItems set. The set is registered as the page's menu
        // info and kept at the same index as the page, so updateToolbar can install it later.
        ToolbarItems items = new ToolbarItems();
        toolbarItem.setMenuInfo(items);
        tabToolbarItems.add(items);

        tabPages.add(toolbarItem);
        tabCount++;

        // Cursor padding is recomputed on every add. With one or two tabs it is
        // tabbar_cursor_padding; the third addTab call switches the widget to
        // tabbar_cursor_padding_threetab, and it stays there for later tabs.
        int tabPaddingFormat = (int) ThemeResources.getDimension(R.dimen.tabbar_cursor_padding);
        if (tabCount >= 3) {
            tabPaddingFormat = (int) ThemeResources.getDimension(R.dimen.tabbar_cursor_padding_threetab);
        }
        this.tabWidget.setCursorPadding(tabPaddingFormat);
    }

    /**
     * Moves the selection and installs the tab's toolbar items. selectTabSilently below makes no
     * updateToolbar call, so the toolbar keeps whatever it held.
     */
    public final void selectTab(int targetIndex) {
        tabWidget.setSelectedTab(targetIndex, false);
        updateToolbar(targetIndex);
    }

    public final void selectTabSilently(int newTabIndex) {
        tabWidget.setSelectedTab(newTabIndex, false);
    }

    /**
     * Reads the selection from the tab bar, not from tabWidget.currentIndex, which
     * reselectCurrentTab uses.
     */
    public final int getCurrentIndex() {
    	return this.tabWidget.tabBar.getSelectedIndex();
    }

    /**
     * Builds the TabWidget in place of a plain separator. Sizes come from resource dimensions and
     * the window receives the tab callbacks. The widget is stored in tabWidget before it is added
     * to contentView.
     */
    @Override
    protected final View createSeparator() {
        TabWidget tabWidget = new TabWidget(mContext);
        Resources resources = getResources();
        int tabBarHeight = (int) resources.getDimension(R.dimen.tabbar_height);
        int cursorHeight = (int) resources.getDimension(R.dimen.tabbar_cursor_height);
        tabWidget.init();
        tabWidget.setTabBarHeight(tabBarHeight);
        tabWidget.setTextSize((int) resources.getDimension(R.dimen.tabbar_textsize));
        tabWidget.setCursorHeight(cursorHeight);
        tabWidget.setTabWidgetListener(this);
        this.tabWidget = tabWidget;

        BarLayoutParams layoutParams = createSeparatorLayoutParams();
        contentView.addView(tabWidget, layoutParams);
        return tabWidget;
    }

    /**
     * Restyles the widget from the current theme; before tabWidget exists it does nothing.
     */
    protected void updateShadow() {
        ThemeManager.getInstance().ensureInitialized();
        if (tabWidget != null) {
        	if( tabWidget.backgroundView != null ){
        		tabWidget.backgroundView.setBackgroundDrawable(null);
        	}
        	tabWidget.setShadowDrawables(ThemeResources.getDrawable("tab_shadow_left.png"),
              ThemeResources.getDrawable("tab_shadow_left.png"));
        	tabWidget.setTabBackground(ThemeResources.getDrawable("tab_bg.fixed.9.png"));
        	
        	// In orientation 2 the bar background is left as relocateTabBar set it, a transparent
        	// ColorDrawable; otherwise it takes the title bar color.
        	if (ViewHelper2.getOrientation() != 2) {
        		tabWidget.setBarBackground(new ColorDrawable(TitleBar.getBackgroundColor()));
        	}
        	tabWidget.setWindowBackground(new ColorDrawable(ThemeResources
              .getColor("skin_window_background_color")));
        	tabWidget.setCursorColor(ThemeResources.getColor("inter_tab_cursor_color"));
        	// Text color slot 0 gets the default color and slot 1 the selected color.
        	tabWidget.setTabTextColor(0, ThemeResources.getColor("inter_tab_text_default_color"));
        	tabWidget.setTabTextColor(1, ThemeResources.getColor("inter_tab_text_selected_color"));
        }
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();

        updateShadow();
        // Every added page refreshes itself after the widget has been restyled.
        for (int i = 0; i < this.tabCount; i++) {
            ((ToolbarItem) this.tabPages.get(i)).refresh();
        }
    }

    @Override
    public void onWindowStateChanged(byte newState) {
        super.onWindowStateChanged(newState);

        // Maps window states to page states. State 1 shows every page and sets the current page to
        // 2. States 3, 5 and 9 set the current page to 1, and states 0, 2 and 6 set it to 0. State
        // 12 relocates the tab bar. Any other state only reaches the superclass.
        switch (newState) {
        case 1:
            for (int i = 0; i < this.tabCount; i++) {
                ((ToolbarItem) this.tabPages.get(i)).show();
            }

            // The range check skips the page call when the tab bar's selection lies outside
            // tabPages, for example before any tab has been added.
            if ((getCurrentIndex() >= 0) && (getCurrentIndex() < this.tabPages.size()))
            {
                ((ToolbarItem) this.tabPages.get(getCurrentIndex()))
                        .setState((byte) 2);
            }
            break;
        case 3:
        case 5:
        case 9:
            if ((getCurrentIndex() >= 0) && (getCurrentIndex() < this.tabPages.size()))
            {
                ((ToolbarItem) this.tabPages.get(getCurrentIndex()))
                        .setState((byte) 1);
            }
            break;
        case 0:
        case 2:
        case 6:
            if ((getCurrentIndex() >= 0) && (getCurrentIndex() < this.tabPages.size()))
            {
                ((ToolbarItem) this.tabPages.get(getCurrentIndex()))
                        .setState((byte) 0);
            }
            break;
        case 12:
            relocateTabBar();
            break;
        default:
            break;
        }
    }

    /**
     * Installs the page's ToolbarItems and makes the page the toolbar's listener. An index outside
     * 0..tabCount-1 leaves the toolbar unchanged.
     */
    private void updateToolbar(int index) {
        if ((index >= 0) && (index < this.tabCount)) {
            ToolbarItems menuInfo = (ToolbarItems) this.tabToolbarItems
                    .get(index);
            // A null entry also leaves the toolbar as it was.
            if (menuInfo != null) {
                getToolbar2().setMenuItems(menuInfo);
                ToolbarItem tabItem = (ToolbarItem) this.tabPages.get(index);
                getToolbar2().setListener(tabItem);
            }
        } else {
            new StringBuilder("ERROR: updateToolBar(")
                    .append(index)
                    .append(")  tabIndex=").append(this.tabCount);
        }
    }

    @Override
    public void onTabChanged(int newIndex, int oldIndex) {
        // The old page goes to state 1 and the new one to state 0. oldIndex is bounds-checked but
        // newIndex is not, so it must be a valid page index. The toolbar takes touches again here after
        // onTabPreSwitch turned them off.
        if (newIndex != oldIndex) {
            updateToolbar(newIndex);

            // When a title bar panel exists, it receives the new index as its data.
            if (getTitleBarPanel() != null) {
                getTitleBarPanel().bindData(Integer.valueOf(newIndex));
            }
            getToolbar2().setTouchEnabled(true);
            if ((oldIndex >= 0) && (oldIndex < this.tabPages.size())) {
                ((ToolbarItem) this.tabPages.get(oldIndex)).setState((byte) 1);
            }
            ((ToolbarItem) this.tabPages.get(newIndex)).setState((byte) 0);
        }
    }

    @Override
    public final void onTabScrolled(int tabIndex) {
    }

    @Override
    public final void onTabPreSwitch(int newIndex, int oldIndex) {
    	// Touches stay on when the same index is reported, because onTabChanged only re-enables
    	// them for different indexes.
    	if (newIndex != oldIndex) {
            getToolbar2().setTouchEnabled(false);
        }
    }

    /**
     * Adds a view to the tab widget's container. A null view, or one that already has a parent, is
     * ignored; addView throws for a view that is attached elsewhere.
     */
    public final void addTabContent(View contentView, RelativeLayout.LayoutParams layoutParams) {
        TabWidget tabWidget = this.tabWidget;
        if ((contentView != null) && (contentView.getParent() == null)) {
            tabWidget.container.addView(contentView, layoutParams);
        }
    }

    public final void removeTabContent(View contentView) {
        TabWidget tabWidget = this.tabWidget;
        if (contentView != null) {
            tabWidget.container.removeView(contentView);
        }
    }

    /**
     * Asks the lazily created BannerManager to build the banner for the index.
     */
    public final BannerBuilder getPopupItem(int index) {
        BannerManager bannerManager = getPopupMenu();
        BannerBuilder bannerBuilder = bannerManager.createBanner(index);
        return bannerBuilder;
    }

    public final void addPopupItem(BannerItem bannerItem) {
        getPopupMenu().show(bannerItem, 10000);
    }

    public final BannerManager getPopupMenu()
    {
        if (popupMenu == null) {
            popupMenu = new BannerManager(getContext(), popupListener);
        }
        return popupMenu;
    }

    @Override
    public void draw(Canvas canvas) {
    	// Every draw, measure, layout and key dispatch sets interactionState to 1 before delegating.
    	interactionState = 1;
        super.draw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
    	interactionState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
    	interactionState = 1;
    	return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	interactionState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	interactionState = 1;
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Moves tabWidget.container according to orientation, and does nothing when there is no title
     * bar panel. In orientation 2 the panel shows search mode and the container goes into it,
     * bottom-aligned, over a transparent bar background. Otherwise the panel shows title mode, the
     * bar takes the title bar color and the container returns to index 0 of tabWidget.
     */
    private void relocateTabBar() {
        if (getTitleBarPanel() != null) {
            if (ViewHelper2.getOrientation() == 2) {
            	//横屏
                getTitleBarPanel().showSearchMode();

                View localTabBarView = this.tabWidget.container;

                // The container is detached first because a View can have only one parent;
                // addContent or addView would fail on a view that is still attached.
                if (localTabBarView.getParent() != null) {
                	((ViewGroup)localTabBarView.getParent()).removeView(localTabBarView);
                }

                FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                localTabBarView.setLayoutParams(localLayoutParams);
                this.tabWidget.setBarBackground(new ColorDrawable(0));

                if (getTitleBarPanel() != null) {
                	getTitleBarPanel().addContent(localTabBarView);
        		}
                return;
            }
            getTitleBarPanel().showTitleMode();
            
            this.tabWidget.setBarBackground(new ColorDrawable(TitleBar.getBackgroundColor()));

            View localTabBarView = this.tabWidget.container;

            if (localTabBarView.getParent() != null) {
            	((ViewGroup)localTabBarView.getParent()).removeView(localTabBarView);
            }

            // Index 0 puts the container before the widget's other children.
            LinearLayout.LayoutParams heardLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.tabWidget.addView(localTabBarView, 0, heardLayoutParams);
        }
    }

    @Override
    public void notify(NotifyEvent notifyevent) {
    	if (notifyevent.type == NotificationCenter.NOTIFY_ID_1) {
            relocateTabBar();
        }
    }

    @Override
    protected final int getTitleBarHeight() {
    	// Returns -1 until tabWidget is built. After that it adds the tab bar's top offset to the
    	// superclass height, e.g. 96 + 12 = 108.
    	int i = -1;
    	if (tabWidget == null) {
    		return i;
    	}
    	else {
    		int j = super.getTitleBarHeight();
    		TabWidget tabwidget = tabWidget;
    		int k = tabwidget.tabBar.getTop();
    		i = j + k;
    	}
    	return i;
    }
    
    /**
     * 锁定TabBar并禁用各个tab
     */
    @Override
    protected final void onExpanded() {
    	super.onExpanded();
    	TabWidget tabwidget = tabWidget;
    	// The loop below disables every tab's content view; onCollapsed undoes both steps.
    	tabwidget.tabBar.lock();
    	List list = tabwidget.tabs;
    	boolean flag1 = false; 
    	Iterator iterator = list.iterator();
    	do {
    		if(!iterator.hasNext()){
    			break;
    		}
    		TabInfo tabinfo = (TabInfo)iterator.next();
    		View view = tabinfo.contentView;
    		view.setEnabled(flag1);
    		
    	} while (true);
    }

    @Override
    protected final void onCollapsed() {
        super.onCollapsed();

        TabWidget localTabWidget = this.tabWidget;
        // Clears the lock flag directly, undoing tabBar.lock() from onExpanded, then re-enables
        // each tab's content view.
        localTabWidget.tabBar.locked = false;
        boolean tempVal = true;
        Iterator it = localTabWidget.tabs.iterator();

        while (it.hasNext()) {
            TabInfo local4 = (TabInfo) it.next();
            local4.contentView.setEnabled(tempVal);
        }
    }

    /**
     * Adds an extra view to the tab bar.
     */
    public final void addToolbarView(View contentView) {
    	TabWidget tabWidget = this.tabWidget;
    	tabWidget.tabBar.addTabBarView(contentView);
    }

    public final void focusFirstTab() {
        TabWidget localTabWidget = this.tabWidget;
        // Needs at least one tab, since get(0) throws on an empty list. The first tab's view is
        // handed to addTabBarView.
        TabInfo localTabInfo = localTabWidget.tabs.get(0);
        localTabWidget.tabBar.addTabBarView(localTabInfo.tabView);
    }

    /**
     * 重新选择当前tab
     */
    public final void reselectCurrentTab()
    {
        // Reinstalls the toolbar items for the widget's currentIndex.
        updateToolbar(this.tabWidget.currentIndex);
    }
}
