/*
 * Toolbar for a file-manager screen that swaps between four item groups by index and updates
 * single items by key. onIndexChanged with 0 to 3 shows the default, more, bottom or select group
 * through setItems. onValueChanged finds one item by id in the group that holds it and enables,
 * disables, selects or relabels it. Each group is built on its first request and then reused, so
 * state set through onValueChanged stays in place when that group is shown again. Item labels come
 * from numbered theme strings.
 */
package com.uc.widget.toolbar;

import android.content.Context;

import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.system.SystemUtil;

/**
 * 文件管理器工作条
 * 
 */
public final class FileManagerToolbar extends ToolbarView {

    /**
     * Built on first use by index 0 and holding one item, whose id matches the more group's second
     * entry.
     */
    private ToolbarItems defaultGroup;
    private ToolbarItems moreGroup;
    private ToolbarItems bottomGroup;
    private ToolbarItems selectGroup;

    public FileManagerToolbar(Context context) {
        super(context);
    }

    @Override
    public final void onIndexChanged(int index) {
        // Indexes outside 0 to 3 leave the current group as it is.
        switch (index) {
            case 0: {
                if (null == defaultGroup) {
                    defaultGroup = new ToolbarItems();
                    ThemeResources themeManager = ThemeManager.getInstance().getResources();
                    String title = ThemeResources.getString(606);
                    ToolbarItem item = new ToolbarItem(mContext, 30061, null,
                            title);
                    defaultGroup.addItem(item);
                }
                // Called every time, so a group built earlier is shown again.
                setItems(defaultGroup);
                break;
            }
            case 1: {
                setItems(getMoreGroup());
                break;
            }
            case 2: {
                setItems(getBottomGroup());
                break;
            }
            case 3:
                setItems(getSelectGroup());
                break;
            default:
                // don't support other index
        }
    }

    @Override
    public final void onValueChanged(int key, Object value) {
        ToolbarItem item;
        // value must have the type each key expects, Boolean or Integer, or the cast throws; keys
        // without a case are ignored.
        switch (key) {
            case 0:
                // set menu item status.
                item = getMoreGroup().findItemById(30060);
                if (((Boolean) value).booleanValue()) {
                    item.setEnabled(false);
                } else {
                    item.setEnabled(true);
                }
                break;
            case 1:
                // The Boolean sets the selected state of the 60005 item, which gets its own colour
                // selector in getSelectGroup.
                item = getSelectGroup().findItemById(60005);
                if (item != null) {
                    ThemeResources themeManager = ThemeManager.getInstance().getResources();
                    item.setSelected(((Boolean) value).booleanValue());
                }
                break;
            case 2:
                item = getSelectGroup().findItemById(60006);
                // The count sets both state and label: 0 disables the item and shows the plain
                // title, while 3 enables it and shows the title followed by "(3)".
                int count = ((Integer) value).intValue();
                if (item != null) {
                    ThemeResources themeManager = ThemeManager.getInstance().getResources();
                    String title = ThemeResources.getString(2391);
                    if (count == 0) {
                        item.setEnabled(false);
                        item.setText(title);
                    } else {
                        item.setEnabled(true);
                        item.setText(title + "(" + count + ")");
                    }
                }
                break;
            case 4:
                item = getBottomGroup().findItemById(60003);
                // The Boolean becomes the 60003 item's enabled state directly.
                boolean newEnable = (Boolean) value;
                item.setEnabled(newEnable);
                break;
            case 5:
                // Same pattern for the 60007 item in the bottom group.
                item = getBottomGroup().findItemById(60007);
                newEnable = (Boolean) value;
                item.setEnabled(newEnable);
                break;
            default:
                // don't support other key
        }
    }

    /**
     * Two items whose order flips when SystemUtil reports reversed button order; otherwise the
     * 30061 item comes first.
     */
    private ToolbarItems getMoreGroup() {
        if (null == moreGroup) {
            moreGroup = new ToolbarItems();
            ThemeResources themeManager = ThemeManager.getInstance().getResources();
            String title = ThemeResources.getString(605);
            ToolbarItem item1 = new ToolbarItem(mContext, 30060, null,
                    title);

            themeManager = ThemeManager.getInstance().getResources();
            title = ThemeResources.getString(606);
            ToolbarItem item2 = new ToolbarItem(mContext, 30061, null,
                    title);

            if (SystemUtil.isButtonOrderReversed()) {
                moreGroup.addItem(item1);
                moreGroup.addItem(item2);
            } else {
                moreGroup.addItem(item2);
                moreGroup.addItem(item1);
            }
        }
        return moreGroup;
    }

    /**
     * Two items in a fixed order: 60007, then 60003.
     */
    private ToolbarItems getBottomGroup() {
        if (null == bottomGroup) {
            bottomGroup = new ToolbarItems();

            ThemeResources themeManager = ThemeManager.getInstance().getResources();
            String title = ThemeResources.getString(425);
            ToolbarItem item1 = new ToolbarItem(mContext, 60007, null,
                    title);

            themeManager = ThemeManager.getInstance().getResources();
            title = ThemeResources.getString(588);
            ToolbarItem item2 = new ToolbarItem(mContext, 60003, null,
                    title);

            bottomGroup.addItem(item1);
            bottomGroup.addItem(item2);
        }
        return bottomGroup;
    }

    /**
     * Three items in a fixed order. The 60006 item starts disabled, and only onValueChanged key 2
     * with a nonzero count enables it; the 60005 item gets a text colour selector from the theme.
     */
    private ToolbarItems getSelectGroup() {
        if (null == selectGroup) {
            selectGroup = new ToolbarItems();

            ThemeResources themeManager = ThemeManager.getInstance().getResources();
            String title = ThemeResources.getString(2390);
            ToolbarItem item3 = new ToolbarItem(mContext, 60005, null,
            		title);
            item3.setColorSelector("filemanager_toolbar_check_all_text_selector.xml");

            themeManager = ThemeManager.getInstance().getResources();
            title = ThemeResources.getString(2391);
            ToolbarItem item2 = new ToolbarItem(mContext, 60006, null,
                    title);
            item2.setEnabled(false);

            themeManager = ThemeManager.getInstance().getResources();
            title = ThemeResources.getString(589);
            ToolbarItem item1 = new ToolbarItem(mContext, 60004, null,
                    title);

            selectGroup.addItem(item3);
            selectGroup.addItem(item2);
            selectGroup.addItem(item1);
        }
        return selectGroup;
    }

}
