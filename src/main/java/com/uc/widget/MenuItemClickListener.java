package com.uc.widget;

import android.view.View;

/**
 * A click on an item view of a FreeMenuView: the item whose id the view carries goes to the menu's
 * item listener.
 */
final class MenuItemClickListener implements View.OnClickListener {
    final FreeMenuView menu;

    MenuItemClickListener(FreeMenuView menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        if (menu.itemListener == null || menu.items == null) {
            return;
        }
        for (Object o : menu.items) {
            MenuItem item = (MenuItem) o;
            if (item.id == view.getId()) {
                menu.itemListener.onMenuItemClick(item);
                return;
            }
        }
    }
}
