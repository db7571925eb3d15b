/*
 * Rebuilds each menu item's look from the current theme, row by row: background, icon, title color
 * and, for laid-out items, an update-tip drawable. A drawable or color the item builds itself
 * wins, and the theme resource named on the item is only the fallback.
 */
package com.uc.framework;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.panel.menupanel.MenuInfo;
import com.uc.widget.panel.menupanel.MenuItem;

import java.util.Iterator;
import java.util.List;

/**
 * Menu info that reapplies the current theme to every item in every row.
 */
public final class ThemedMenuInfo extends MenuInfo
{
  final MenuPanel menu;

  public ThemedMenuInfo(MenuPanel paramMenuPanel, Context paramContext)
  {
    super(paramContext);
    this.menu = paramMenuPanel;
  }

  @Override
  public final void applyTheme()
  {
    ThemeManager.getInstance().getCurrentTheme();
    Iterator localIterator = this.rows.iterator();
    while (localIterator.hasNext())
    {
      // Each entry of rows is a list of MenuItem, so every item in every row is reached.
      for (MenuItem localMenuItem : (List<MenuItem>)localIterator.next())
      {
        Drawable localDrawable = localMenuItem.createBackground();
        if (localDrawable == null)
          localDrawable = ThemeResources.getDrawable(localMenuItem.backgroundName);
        localMenuItem.setBackgroundDrawable(localDrawable);
        String str = localMenuItem.iconName;
        // An item with no icon name keeps whatever icon it already has.
        if (str != null)
          localMenuItem.setIcon(MenuPanel.loadMenuDrawable(str));
        ColorStateList localColorStateList = localMenuItem.createTextColor();
        if (localColorStateList == null)
          localColorStateList = ThemeResources.getColorStateList(localMenuItem.textColorName);
        localMenuItem.setTitleColor(localColorStateList);
        // Only laid-out items get a tip drawable. Item 10024 uses the panel variant, and large
        // screens load the 720p assets.
        if (localMenuItem.laidOut)
        {
          if (localMenuItem.id == 10024)
          {
            localMenuItem.tipDrawable = ViewHelper2.isLargeScreen() ? ThemeResources.getHdDrawable("update_tip_panel.720p.png")
                : ThemeResources.getDrawable("update_tip_panel.png");
            // Skips the generic tip assignment below, which would otherwise overwrite the panel
            // variant just set.
            continue;
          }
          localMenuItem.tipDrawable = ViewHelper2.isLargeScreen() ? ThemeResources.getHdDrawable("update_tip.720p.png")
              : ThemeResources.getDrawable("update_tip.png");
        }
      }
    }
  }
}
