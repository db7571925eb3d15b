/*
 * Panel listener that is also told which MenuItem was clicked.
 */
package com.uc.widget.panel.menupanel;

import com.uc.framework.PanelListener;

public interface MenuItemListener extends PanelListener {
	public void onMenuItemClick(MenuItem menuItem);
}
