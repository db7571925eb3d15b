/*
 * Toolbar with two cached menus that FileManagerPanel switches between. One menu holds only Edit
 * (60003); the selection menu holds select-all (60005), a selected-count item (60006) and cancel
 * (60004). onIndexChanged shows a menu and records its index, which the panel reads to tell
 * whether editing is in progress. onValueChanged updates items by key whether or not their menu is
 * currently shown. Each menu is built on first use, with labels from theme strings.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;
import com.uc.widget.toolbar.ToolbarView;

public final class FileManagerToolbar extends ToolbarView {
  
  public FileManagerToolbar(Context context) {
    super(context);
  }

	private ToolbarItems deleteMenu;
	/** The menu shown last: 0 the edit menu, 1 the selection menu. */
	int index;
	
  /**
   * 0:refreshAll
   * 1:getSelectMenu
   */
  @SuppressWarnings("boxing")
  @Override
  public final void onIndexChanged(int index) {
    // The index is stored even for values other than 0 and 1, which leave the displayed items
    // unchanged.
    this.index = index;
    switch (index) {
			case 0:
        this.setItems(refreshAll());
        break;
      case 1:
        this.setItems(getSelectMenu());
        break;
	  }
	}

  @SuppressWarnings("boxing")
  @Override
  public final void onValueChanged(int key, Object obj) {
	  // Each value must match its key: Boolean for keys 3 and 1, Integer for key 2, otherwise the
	  // cast throws ClassCastException. Other keys are ignored.
	  switch(key) {
	  	case 3:
	  		refreshAll().findItemById(60003).setEnabled((Boolean)obj);
		  	break;
		  case 2:
        ToolbarItems temp = getSelectMenu();
        ToolbarItem item = temp.findItemById(60006);
        int count = (Integer) obj;
        if (item != null) {
          ThemeManager.getInstance().ensureInitialized();
          String countString = ThemeResources.getString(2391);

          // With count 0 the item is disabled and shows the bare label; with count 3 it shows the
          // label followed by "(3)".
          if (count == 0) {
            item.setEnabled(false);
            item.setText(countString);
          } else {
            item.setEnabled(true);
            item.setText(countString + "(" + count + ")");
          }
        }
		    break;
		  case 1:
        ToolbarItem selectAll = this.getSelectMenu().findItemById(60005);
			  if (selectAll != null) {
          ThemeManager.getInstance().ensureInitialized();
			    selectAll.setSelected((Boolean) obj);
		    }
		    break;
		}
	}

  private ToolbarItems refreshAll() {
		// The menu is built once and later calls return the same object, so the enabled state set
		// through key 3 persists across menu switches.
		if (deleteMenu == null) {
		  deleteMenu = new ToolbarItems();
			
			Context mContext = this.mContext;
      ThemeManager.getInstance().ensureInitialized();
      String editButton = ThemeResources.getString(588);
			ToolbarItem iconMenu = new ToolbarItem(mContext, 60003, null,
			  editButton);
			
			deleteMenu.addItem(iconMenu);
		}
		return deleteMenu;
	}
  
  private ToolbarItems selectMenu;
  
	private ToolbarItems getSelectMenu() {
		if (selectMenu == null) {
      ThemeManager.getInstance().ensureInitialized();
		  selectMenu = new ToolbarItems();
      
      Context mContext = this.mContext;
      String selectAllString = ThemeResources.getString(2390);
      ToolbarItem selectAll = new ToolbarItem(mContext, 60005, null,
        selectAllString);
      selectAll.setColorSelector("filemanager_toolbar_check_all_text_selector.xml");
      selectMenu.addItem(selectAll);
      
      Context mContext2 = this.mContext;
      String selectedCountString = ThemeResources.getString(2391);
      ToolbarItem selectCount = new ToolbarItem(mContext2, 60006, null,
        selectedCountString);
      // The count item starts disabled and is enabled once key 2 reports a non-zero count.
      selectCount.setEnabled(false);
      selectMenu.addItem(selectCount);
      
      Context mContext3 = this.mContext;
      ThemeManager.getInstance().ensureInitialized();
      String cancelString = ThemeResources.getString(589);
      ToolbarItem cancel = new ToolbarItem(mContext3,
        60004, null, cancelString);
      selectMenu.addItem(cancel);
	  }
		return selectMenu;
	}
}
