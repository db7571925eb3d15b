/*
 * Shows one action item for each tab position: position 0 shows an item with id 90005, position 1
 * an item with id 90006, and -1 shows none. Both item lists are built lazily and reused. refresh
 * builds any missing list before refreshing every item in both lists. The ids match the cases
 * handled by SkinManagerView.onProgressChanged.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;
import android.view.View;

import com.uc.widget.titlebar.TitleBarItem;
import com.uc.widget.titlebar.itemgroup.SwitchableItemGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 皮肤管理标题栏的菜单
 */
public final class SkinTitleBarMenu extends SwitchableItemGroup {
	private List themeActionItems;
	private List manageActionItems;
	
	public SkinTitleBarMenu(Context context, View.OnClickListener listener) {
		super(context, listener);
	}
	
	@Override
	public final void setPosition(int position) {
		// Positions other than -1, 0 and 1 leave the current items unchanged.
		switch (position) {
		case -1:
			setItems(null);
			return;
		case 0:
			setItems(this.getThemeActionItems());
			return;
		case 1:
			setItems(this.getManageActionItems());
			return;
		default:
			return;
		}
	}
	
	private List getThemeActionItems() {
		if (themeActionItems == null) {
			// Holds a single item with id 90005, created on first use and reused afterwards.
			this.themeActionItems = new ArrayList();

			TitleBarItem titleBarItem0 = new TitleBarItem(getContext());
			titleBarItem0.id = 90005;
			titleBarItem0.setIconName("title_action_theme.png");
			this.themeActionItems.add(titleBarItem0);
		}
		return themeActionItems;
	}
	
	private List getManageActionItems() {
		if (manageActionItems == null) {
			// Holds a single item with id 90006, built the same way as the theme list.
			this.manageActionItems = new ArrayList();

			TitleBarItem titleBarItem0 = new TitleBarItem(getContext());
			titleBarItem0.id = 90006;
			titleBarItem0.setIconName("title_action_theme.png");
			this.manageActionItems.add(titleBarItem0);
		}
		return manageActionItems;
	}
	
	@Override
	public final void bindData(Object data) {		
		int position;
		// data must be a non-null Integer. Any value other than 0 or 1 clears the items, so for
		// example 2 is mapped to -1.
		position = ((Integer) data).intValue();
		if (position == 0) {
			this.setPosition(0);
		} else if (position == 1) {
			this.setPosition(1);
		} else {
			this.setPosition(-1);
		}
	}
	
	@Override
	public final void refresh() {
        // The getter creates the list if needed, so it is non-null here, and the size check only
        // skips an empty list.
        List list = getThemeActionItems();
        
        if (list != null && list.size() != 0) {
            Iterator itr = list.iterator();
            while (itr.hasNext()) {
                TitleBarItem item = (TitleBarItem) itr.next();
                item.refresh();
            }
        }
        
        // Refreshes the second list's items as well, so items that are not currently shown still
        // pick up changes.
        list = getManageActionItems();
        
        if (list != null && list.size() != 0) {
            Iterator itr = list.iterator();
            while (itr.hasNext()) {
                TitleBarItem item = (TitleBarItem) itr.next();
                item.refresh();
            }
        }
    }
	
}
