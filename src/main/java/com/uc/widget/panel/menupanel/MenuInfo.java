/*
 * Keeps the main menu's layout state: MenuItem objects grouped into numbered rows, the grid views
 * that show them, and a separate index of item views. Dimensions are read from resources at
 * construction, and every added item gets the same fixed cell size. findItemById and applyTheme
 * both walk the rows in order. applyTheme gives each item its background, icon and title color
 * from the current theme.
 */
package com.uc.widget.panel.menupanel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.resources.PatchDrawableSet;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MenuInfo {
	/**
	 * Cell size in pixels, truncated from dimension resources and applied to each item by addItem.
	 */
	private int itemWidth;
	private int itemHeight;

	Context context;
	/**
	 * Each entry is a list of MenuItem objects for one row, indexed by row number.
	 */
	public List rows;
	public List gridViews;
	List itemViews;
	AdapterView.OnItemClickListener itemClickListener;
	boolean dirty = false;
	int columns = 4;
	int verticalPadding;
	int horizontalPadding;
	int verticalSpacing;

	public MenuInfo(Context context) {
		itemWidth = 0;
		itemHeight = 0;
		
		verticalPadding = 0;
		horizontalPadding = 0;
		verticalSpacing = 0;

		initResources(context);
	}

	public MenuInfo(Context context, byte multiRows) {
		itemWidth = 0;
		itemHeight = 0;
		verticalPadding = 0;
		horizontalPadding = 0;
		verticalSpacing = 0;

		initResources(context);
	}

	private void initResources(Context context) {
		this.context = context;
		Resources resource = this.context.getResources();
		rows = new ArrayList();
		gridViews = new ArrayList();
		itemViews = new ArrayList();
		verticalPadding = (int) resource.getDimension(R.dimen.mainmenu_grid_padding_vertical_intl);
		horizontalPadding = (int) resource.getDimension(R.dimen.mainmenu_grid_padding_horizontal);
		verticalSpacing = (int) resource.getDimension(R.dimen.mainmenu_grid_vertical_spacing_intl);
		itemHeight = (int) resource.getDimension(R.dimen.mainmenu_item_height_intl);
		itemWidth = (int) resource.getDimension(R.dimen.mainmenu_item_width_intl);
	}

	/**
	 * Pads rows with empty lists until the row exists, so row 2 on an empty menu adds three lists
	 * and the item goes in the third; dirty is then set.
	 */
	public final void addItem(MenuItem item, int row) {
		while (rows.size() < row + 1) {
			ArrayList list = new ArrayList();
			rows.add(list);
		}
		List rowItems = (List) rows.get(row);
		rowItems.add(item);
		item.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
		dirty = true;
	}

	public final View getItemView(int index) {
		ItemHolder holder = null;
		View itemView = null;
		// Any index outside the holder list, whether negative or too large, gives null.
		if (index < 0 || index >= itemViews.size()) {
			itemView = null;
		} else {
			holder = (ItemHolder) itemViews.get(index);
			itemView = holder.view;
		}
		return itemView;
	}

	public final void setItemView(View itemView, int index) {
		if (index >= 0) {
			ItemHolder holder = new ItemHolder(this, itemView);
			// An index at or past the end appends, so with two holders, index 5 lands at position
			// 2.
			if (index < itemViews.size()) {
				itemViews.set(index, holder);
			} else {
				itemViews.add(holder);
			}
			// Adds one empty row only when index equals the row count, for example index 3 with
			// three rows.
			if (index == rows.size()) {
				rows.add(new ArrayList());
			}
		}
	}

	/** A menu item given with a row goes into that row, as addItem puts it. */
	public final void setItemView(MenuItem item, int row) {
		addItem(item, row);
	}

	public final MenuItem findItem(int id) {
		return findItemById(id);
	}

	public final MenuItem findItemById(int id) {
		MenuItem menuItem = null;
		MenuItem result = null;
		// Items are checked row by row in order; the first matching id wins, and null means none
		// matched.
		for (List rowList : (List<List>) rows) {
			Iterator menuItemItr = rowList.iterator();
			while (true) {
				if (!menuItemItr.hasNext()) {
					break;
				}
				menuItem = (MenuItem) menuItemItr.next();
				int itemId = menuItem.id;
				if (itemId == id) {
					result = menuItem;
					break;
				}
			}
			if (result != null) {
				break;
			}
		}
		return result;
	}

	final void clearGridViews() {
		Iterator itr = gridViews.iterator();
		while (true) {
			if (itr.hasNext()) {
				GridViewEx gridView = (GridViewEx) itr.next();
				
				// Each grid loses its listener and adapter before the list is emptied.
				gridView.setOnItemClickListener(null);
				gridView.setAdapter(null);
				
			} else {
				gridViews.clear();
				return;
			}
		}
	}

	public final View getGridView(int index) {
		View gridView = null;
		if (index >= gridViews.size()) {
			gridView = null;
		} else {
			gridView = (View) gridViews.get(index);
		}
		return gridView;
	}

	public void applyTheme() {
		HashMap themeCache = null;
		ThemeManager.getInstance().getThemeResources();
		// Caches each PatchDrawableSet by name for this pass, so items that share a set load it
		// once.
		themeCache = new HashMap();
		for (List itemList : (List<List>) rows) {
			Iterator itemItr = itemList.iterator();
			while (true) {
				if (!itemItr.hasNext()) {
					break;
				}
				MenuItem item = (MenuItem) itemItr.next();
				// createBackground gives null unless the default selector is named; other names
				// are loaded directly.
				Drawable background = item.createBackground();
				if (background == null) {
					background = ThemeResources.getDrawable(item.backgroundName);
				}
				item.setBackgroundDrawable(background);
				String iconDrawableSetName = item.themeName;
				String iconName = item.iconName;
				// With both a set name and an icon name, the icon comes from the set; an icon name
				// alone is loaded directly; with no icon name the icon stays as it was.
				if (iconDrawableSetName != null && iconName != null) {
					PatchDrawableSet dSet = (PatchDrawableSet) themeCache.get(iconDrawableSetName);
					if (dSet == null) {
						dSet = (PatchDrawableSet) ThemeResources
						.getDrawable(iconDrawableSetName);
						themeCache.put(iconDrawableSetName, dSet);
					}
					Drawable icon = dSet.getDrawable(iconName);
					item.setIcon(icon);
				} else if (iconName != null) {
					Drawable icon = ThemeResources.getDrawable(iconName);
					item.setIcon(icon);
				}
				// Same fallback as the background: the built-in selector first, else the named
				// color list.
				ColorStateList textColor = item.createTextColor();
				if (textColor == null) {
					textColor = ThemeResources.getColorStateList(item.textColorName);
				}
				item.setTitleColor(textColor);
			}
		}
	}
}
