/*
 * A plain data record for one row: its texts, icon paths, type codes and a unique id. The defaults
 * make a type-21 row with click mode 31 and the standard head and right icons, and the constructor
 * reads the row height from the theme.
 */
package com.uc.browser.account.item;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;

class AccountDataItem
{
    /**
     * A shared counter; each new item takes its value as uniqueId and then increments it, so the
     * first item gets 65573 and the next gets 65574.
     */
    private static int nextId;
    String title;
    String subtitle;
    String hint;
    int viewType;
    int itemType;
    int clickMode;
    int iconRes;
    String headIconPath;
    String rightIconPath;
    private int itemHeight;
    int uniqueId;
    AccountDataGroupItem parent;
    AccountDataItemBaseView customView;
    
    public AccountDataItem() {
        this.viewType = 11;
        this.itemType = 21;
        this.clickMode = 31;
        this.iconRes = -1;
        this.headIconPath = null;
        this.rightIconPath = null;
        this.uniqueId = -1;
        this.headIconPath = "ucaccount_center_icon_head.png";
        this.rightIconPath = "ucaccount_center_icon_right_default.png";
        ThemeManager.getInstance().getCurrentTheme();
        this.itemHeight = (int)ThemeResources.getDimension(R.dimen.ucaccount_window_center_item_height);
        this.uniqueId = AccountDataItem.nextId++;
    }
    
    static {
        AccountDataItem.nextId = 65573;
    }
}
