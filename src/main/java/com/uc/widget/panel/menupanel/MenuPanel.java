/*
 * Builds the main menu popup: a tab widget whose tabs each hold one grid of menu items, sized to a
 * computed height and placed above the toolbar. The constructor reads dimensions, creates and
 * themes the tab widget, wraps it in the container and sizes the panel. setMenuInfo then builds
 * one grid per row list of the MenuInfo and adds each grid as a tab. Item clicks hide the panel
 * and go to the listener given to setListener. The flags set by hideTabBar, hideCursor,
 * showIndicatorContainer and useSingleRow feed computeHeight, so the size only follows them once
 * resizeToContent runs again.
 */
package com.uc.widget.panel.menupanel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.uc.browser.IField;
import com.uc.framework.PopupPanel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.widget.TabBarListener;
import com.uc.widget.TabWidget;

import java.util.List;

/**
 * Serves as the item click listener of every grid it builds and as the tab bar listener of its own
 * tab widget; the tab callbacks do nothing.
 */
public class MenuPanel
	  extends PopupPanel
	  implements AdapterView.OnItemClickListener, TabBarListener {
   /**
    * Theme drawable name for the tab content area. When it is null, applyTabWidgetTheme uses the
    * theme color instead, and a change takes effect on the next onThemeChanged.
    */
   public String backgroundName;
   /** A background for the content frame's title bar, which the panel's owner applies. */
   public String titleBarBackgroundName;
   /** The frame of the panel's content: the tab widget, whose title bar is its tab header. */
   public TabWidget contentFrame;
   /**
    * Created on the first getContainer call and reused after that.
    */
   public View container;
   /**
    * Receives item clicks; set by setListener and cleared by release.
    */
   private MenuItemListener callback;
   /**
    * When true, computeHeight adds the indicator container height; showIndicatorContainer sets it
    * and nothing here clears it.
    */
   private boolean showIndicatorContainer;
   public int gridPaddingVertical = 0;
   public int gridVerticalSpacing = 0;
   public MenuInfo menuInfo;
   /**
    * Rows per grid used by computeHeight; 2 by default and 1 after useSingleRow.
    */
   public int rowCount = 2;
   private boolean showTabBar = true;
   private boolean showCursor = true;
   /**
    * Same object as contentFrame. release nulls it, and every tab method that uses it would then
    * throw a NullPointerException.
    */
   @IField("mTabWidget")
   public TabWidget tabWidget;
   private int tabBarHeight = 0;
   private int cursorHeight = 0;
   /**
    * Height of one item row in pixels, read from resources in the constructor.
    */
   public int itemHeight = 0;

   /**
    * Only the first call builds the FrameLayout, adding the tab widget if one exists; later calls
    * return that same view even if tabWidget has changed since.
    */
   public View getContainer() {
	  if (this.container == null) {
		 FrameLayout layout = new FrameLayout(this.getContext());
		 if (this.tabWidget != null) {
			layout.addView(this.tabWidget);
		 }

		 this.container = layout;
	  }

	  return this.container;
   }

   /**
    * Takes the full screen width and the height from computeHeight, then sets the top margin from
    * the screen height.
    */
   @Override
   public void resizeToContent() {
      int height = this.computeHeight();
      this.setSize(DeviceInfo.screenWidth, height);
      ThemeManager.getInstance().getThemeResources();
      int toolbarHeight = (int)ThemeResources.getDimension(R.dimen.toolbar_height);
      int panelMargin = (int)ThemeResources.getDimension(R.dimen.toolbar_panel_margin);
      int screenHeight = DeviceInfo.screenHeight;
      // place the panel right above the toolbar
      int top = screenHeight - toolbarHeight - height + panelMargin;
      // Example: a screen of 800, a toolbar of 96, a panel of 300 and a margin of 8 give a top of
      // 412. The panel then ends at 712, 8 pixels past the toolbar's top edge at 704.
      this.setMargins(0, top);
   }

   /**
    * Pulls every color and drawable of the tab widget from the current theme. The constructor and
    * onThemeChanged call it, and tabWidget must be non-null.
    */
   private void applyTabWidgetTheme() {
	   Drawable drawable;
	   ThemeManager.getInstance().getThemeResources();
	   if (this.backgroundName != null) {
		 drawable = ThemeResources.getDrawable(this.backgroundName);
		 this.tabWidget.contentContainer.setBackgroundDrawable(drawable);
	  } else {
		 this.tabWidget.contentContainer.setBackgroundColor(
			 ThemeResources.getColor("mainmenu_background_color"));
	  }

	  this.tabWidget.setCursorColor(
		  ThemeResources.getColor("mainmenu_cursor_color"));
	  drawable = ThemeResources.getDrawable("menu_indicator_bg.fixed.9.png");
	  this.tabWidget.cursorContainer.setBackgroundDrawable(drawable);
	  // Tab index 0 gets the default text color and index 1 the selected text color.
	  this.tabWidget.setTabTextColor(
		  0,
		  ThemeResources.getColor("mainmenu_tab_text_default_color"));
	  this.tabWidget.setTabTextColor(
		  1,
		  ThemeResources.getColor("mainmenu_tab_text_selected_color"));
	  Drawable leftShadow = ThemeResources.getDrawable("tab_shadow_left.png");
	  Drawable rightShadow = ThemeResources.getDrawable("tab_shadow_left.png");
	  this.tabWidget.setShadowDrawables(leftShadow, rightShadow);
	  TabWidget widget = this.tabWidget;
	  Drawable indicatorBackground = ThemeResources.getDrawable("menu_indicator_bg.fixed.9.png");
	  widget.setIndicatorBackground(indicatorBackground);
	  this.tabWidget.setCursorDrawable(
		  ThemeResources.getDrawable("indicator_cursor.9.png"));
	  this.tabWidget.setIndicatorItemColor(
		  ThemeResources.getColor("homepage_indicator_item_color"));
   }

   /**
    * Skips the tab widget after release, then lets the MenuInfo re-theme its own views.
    */
   @Override
   public void onThemeChanged() {
	  if (this.tabWidget != null) {
		 this.applyTabWidgetTheme();
	  }

	  if (this.menuInfo != null) {
		 this.menuInfo.applyTheme();
	  }
   }

   /**
    * A null argument only clears the field. Grids are rebuilt only while info.dirty is set;
    * otherwise the grids built earlier are reused and added as tabs again.
    */
   public final void setMenuInfo(MenuInfo info) {
	  this.menuInfo = info;
	  if (this.menuInfo != null) {
		 int count;
		 info.applyTheme();
		 info = this.menuInfo;
		 // Set before the grids are built, so each new grid hands its clicks to onItemClick.
		 info.itemClickListener = this;
		 if (info.dirty) {
			// rebuild one grid per row list
			info.clearGridViews();
		    count = info.rows.size();

		    // Each row list becomes one grid with its own adapter, using the column count, padding
		    // and spacing of the MenuInfo. The selector is a transparent ColorDrawable.
		    for(int index = 0; index < count; ++index) {
			   List row = (List) info.rows.get(index);
			   GridViewEx grid = new GridViewEx(info.context, null, 0);
			   grid.setGravity(Gravity.CENTER);
			   grid.setSelector(new ColorDrawable(0));
			   grid.setOnItemClickListener(info.itemClickListener);
			   MenuItemAdapter adapter = new MenuItemAdapter(row);
			   grid.setAdapter(adapter);
			   grid.setNumColumns(info.columns);
			   grid.setPadding(
				   info.horizontalPadding,
				   info.verticalPadding,
				   info.horizontalPadding,
				   info.verticalPadding);
			   grid.setVerticalSpacing(info.verticalSpacing);
			   info.gridViews.add(grid);
		    }

		    // Cleared so that later calls reuse these grids until release marks the info dirty
		    // again.
		    info.dirty = false;
		 }

		 count = this.menuInfo.gridViews.size();
		 
		 // Tab label for each grid, in order: the id of the ItemHolder at that index if one exists
		 // and the id is non-null, else the view from getItemView, else an empty string.
		 for(int index = 0; index < count; ++index) {
			String title;
			MenuInfo currentInfo = this.menuInfo;
			// The bounds check gives a null title whenever itemViews is shorter than gridViews.
			if (index >= 0 && index < currentInfo.itemViews.size()) {
			   title = ((ItemHolder) currentInfo.itemViews.get(index)).id;
			} else {
			   title = null;
			}

			View itemView = this.menuInfo.getItemView(index);
			if (title != null) {
			   this.tabWidget.addTab(this.menuInfo.getGridView(index), title);
			} else if (itemView != null) {
			   this.tabWidget.addTab(this.menuInfo.getGridView(index), this.menuInfo.getItemView(index));
			} else {
			   this.tabWidget.addTab(this.menuInfo.getGridView(index), "");
			}
		 }

		 this.selectTab(0, false);
	  }

   }

   /**
    * Stores the listener both in the inherited listener field and in callback; only callback is
    * read for item clicks. Grids that already exist keep the listener they were given when built.
    */
   public final void setListener(MenuItemListener listener) {
	  this.listener = listener;
	  this.callback = listener;
	  if (this.menuInfo != null) {
		 this.menuInfo.itemClickListener = this;
	  }
   }

   /**
    * Only requests layout; the panel height changes on the next resizeToContent.
    */
   public final void useSingleRow() {
	  this.rowCount = 1;
	  this.requestLayout();
   }

   /**
    * Also drops the tab bar height from computeHeight.
    */
   public final void hideTabBar() {
	  this.showTabBar = false;
	  this.tabWidget.tabBar.setVisibility(View.GONE);
   }

   /**
    * Unregisters listeners and empties the menu's item views and row lists. It then marks the menu
    * dirty, drops its grids and detaches the animations, listeners and child views. The row lists
    * are cleared in place, so any other holder of those lists sees them empty.
    */
   public void release() {
	  this.unregisterListeners();
	  if (this.menuInfo != null) {
		 MenuInfo info = this.menuInfo;
		 info.itemViews.clear();
		 for (List row : (List<List>) info.rows) {
			row.clear();
		 }
		 info.dirty = true;
		 info.clearGridViews();
		 this.menuInfo = null;
	  }

	  if (this.showAnimation != null) {
		 this.showAnimation.setAnimationListener(null);
		 this.showAnimation = null;
	  }

	  if (this.hideAnimation != null) {
		 this.hideAnimation.setAnimationListener(null);
		 this.hideAnimation = null;
	  }

	  this.tabWidget = null;
	  this.contentFrame = null;
	  this.callback = null;
	  this.listener = null;
	  this.clearAnimation();
	  this.removeAllViews();
   }

   public final void hideCursor() {
	  this.showCursor = false;
	  this.tabWidget.cursorContainer.setVisibility(View.GONE);
   }

   public final void selectTab(int index, boolean animate) {
	  this.tabWidget.setCurrentTab(index, animate);
   }

   public final void showIndicatorContainer() {
	  this.showIndicatorContainer = true;
	  this.tabWidget.showIndicatorContainer();
   }

   /**
    * Hides the whole header container and removes both the tab bar and cursor heights from
    * computeHeight. hideTabBar and hideCursor each hide only one child.
    */
   public final void hideTabBarAndCursor() {
	  this.showTabBar = false;
	  this.showCursor = false;
	  this.tabWidget.headerContainer.setVisibility(View.GONE);
   }

   /**
    * Order matters here: the height fields are read before resizeToContent uses them in
    * computeHeight, and the tab widget is created before it is themed, configured and wrapped by
    * getContainer.
    */
   public MenuPanel(Context context) {
	  super(context);
	  Resources resources = this.getResources();
	  this.tabBarHeight = (int)resources.getDimension(R.dimen.mainmenu_tabbar_height);
	  this.cursorHeight = (int)resources.getDimension(R.dimen.mainmenu_cursor_height);
	  this.itemHeight = (int)resources.getDimension(R.dimen.mainmenu_item_height_intl);
	  this.gridPaddingVertical = (int)resources.getDimension(R.dimen.mainmenu_grid_padding_vertical_intl);
	  this.gridVerticalSpacing = (int)resources.getDimension(R.dimen.mainmenu_grid_vertical_spacing_intl);
	  this.tabWidget = new TabWidget(context);
	  this.contentFrame = this.tabWidget;
	  this.applyTabWidgetTheme();
	  this.tabWidget.setTabBackground((Drawable) null);
	  this.tabWidget.setTabBarHeight(this.tabBarHeight);
	  this.tabWidget.setTabTextSize((int)resources.getDimension(R.dimen.mainmenu_tabbar_textsize_intl));
	  this.tabWidget.setTabSpacing(0);
	  this.tabWidget.setCursorPadding((int)resources.getDimension(R.dimen.mainmenu_cursor_padding));
	  this.tabWidget.setCursorHeight(this.cursorHeight);
	  this.tabWidget.contentContainer.cacheEnabled = false;
	  this.tabWidget.contentContainer.setDrawingCacheEnabled(false);
	  this.tabWidget.setTabBarListener(this);
	  this.setContentView(this.getContainer());
	  this.resizeToContent();
   }

   /**
    * Hides the panel before the callback runs, so a click closes it even with no listener. The
    * clicked view is cast to MenuItem, so the adapters must supply MenuItem views.
    */
   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
	  this.hideToolLayer(false);
	  if (this.callback != null) {
		 MenuItem item = (MenuItem)view;
		 this.callback.onMenuItemClick(item);
	  }

   }

   /**
    * A menu key release is consumed and closes the panel if it is shown. The menu key press and
    * all other keys go to the superclass.
    */
   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
	  boolean handled = true;
	  // menu key released: close the panel
	  if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
		 if (this.shown) {
			this.hideToolLayer(true);
		 }
	  } else {
		 handled = super.dispatchKeyEvent(event);
	  }

	  return handled;
   }

   @Override
   public final void onTabChanged(int first, int second) {
   }

   @Override
   public void onTabChanging(int first, int second) {
   }

   /**
    * Adds the grid height, the tab widget padding and the optional cursor, tab bar and indicator
    * parts. The cursor and tab bar heights are read from the theme here, not from the fields.
    * Example: two rows of 100 with spacing 10 and padding 8 give a grid of 226; a cursor of 4 and
    * a tab bar of 40 bring this to 270, plus the widget padding.
    */
   public int computeHeight() {
	  ThemeManager.getInstance().getThemeResources();
	  // There are rowCount - 1 gaps between rows, so with a single row the spacing adds nothing.
	  int gridHeight = this.itemHeight * this.rowCount + this.gridVerticalSpacing * (this.rowCount - 1) + this.gridPaddingVertical * 2;
	  int height = gridHeight + this.tabWidget.getPaddingBottom() + this.tabWidget.getPaddingTop();
	  int cursorPart = 0;
	  if (this.showCursor) {
		 cursorPart = (int)ThemeResources.getDimension(R.dimen.mainmenu_cursor_height);
	  }

	  int total = height + cursorPart;
	  int tabBarPart;
	  if (this.showTabBar) {
	     tabBarPart = (int)ThemeResources.getDimension(R.dimen.mainmenu_tabbar_height);
	  } else {
		 tabBarPart = 0;
	  }
	  
	  total += tabBarPart;
      float indicatorPart;
	  if (this.showIndicatorContainer) {
		 indicatorPart = ThemeResources.getDimension(R.dimen.tabbar_indicator_container_height);
	  } else {
		 indicatorPart = 0.0F;
	  }

	  // The indicator height is a float, and the sum is truncated once, at the end.
	  return (int)((float)total + indicatorPart);
   }

   @Override
   public void onTabClick(int index) {
   }
}
