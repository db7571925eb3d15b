/*
 * Supplies two lazily built sets of toolbar items and updates those items when values change.
 * onIndexChanged(0) shows a set holding item 30064, and onIndexChanged(1) shows a set holding
 * items 30067, 30065 and 30066; any other index changes nothing. onValueChanged uses ids 6 to 9 to
 * enable items or change their text, and it needs the matching set to be built first.
 */
package com.uc.browser.myvideo;

import android.content.Context;

import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;
import com.uc.widget.toolbar.ToolbarView;

public final class VideoToolbar extends ToolbarView
{
    private ToolbarItems firstToolbar;
    private ToolbarItems secondToolbar;

    public VideoToolbar(Context context)
    {
        super(context);
    }

    /**
     * Each set is built on its first request and reused afterwards, so switching between indexes
     * keeps item state such as the enabled flags.
     */
    @Override
    public final void onIndexChanged(int id) {
        switch (id) {
            case 0:
                if(firstToolbar == null)
                {
                    firstToolbar = new ToolbarItems();
                    Context ctx = this.mContext;
                    com.uc.framework.theme.ThemeManager.getInstance().getTheme();
                    ToolbarItem miCollect = new ToolbarItem(ctx, 30064, null, com.uc.util.hosts.ThemeResources.getString(2071));
                    firstToolbar.addItem(miCollect);
                }
                setItems(firstToolbar);
                break;

            case 1:
                if(secondToolbar == null)
                {
                    com.uc.framework.theme.ThemeManager.getInstance().getTheme();
                    this.secondToolbar = new ToolbarItems();
                    Context ctx = this.mContext;
                    ToolbarItem miOpt = new ToolbarItem(ctx, 30067, null, com.uc.util.hosts.ThemeResources.getString(2075));
                    secondToolbar.addItem(miOpt);
                    ToolbarItem miDel = new ToolbarItem(ctx, 30065, null, com.uc.util.hosts.ThemeResources.getString(2074));
                    secondToolbar.addItem(miDel);
                    ToolbarItem miCollect = new ToolbarItem(ctx, 30066, null, com.uc.util.hosts.ThemeResources.getString(2072));
                    secondToolbar.addItem(miCollect);

                }
                setItems(secondToolbar);
                break;
        }
    }

    /**
     * value must be a Boolean for ids 6, 7 and 9 and an Integer for id 8. A null value, or a set
     * not yet built by onIndexChanged, throws NullPointerException, and a value of the wrong type
     * throws ClassCastException. Other ids are ignored.
     */
    @Override
    public final void onValueChanged(int id, Object value) {
        switch(id){
            case 6:
                firstToolbar.findItemById(30064).setEnabled((Boolean) value);
                break;
            case 7:
                secondToolbar.findItemById(30067).setEnabled((Boolean) value);
                break;
            case 8:
                // For example, size 3 enables the delete item and formats string 2074 with "3",
                // while size 0 disables it.
                int size = (Integer) value;
                ToolbarItem delItem = secondToolbar.findItemById(30065);
                delItem.setEnabled(size>0);
                com.uc.framework.theme.ThemeManager.getInstance().getTheme();
                delItem.setText(ViewHelper2.format(com.uc.util.hosts.ThemeResources.getString(2074), new String[] { String.valueOf(size)}));
                break;
            case 9:
            {
                com.uc.framework.theme.ThemeManager.getInstance().getTheme();
                ToolbarItem item = secondToolbar.findItemById(30067);
                // true shows string 2076 on item 30067, and false restores string 2075, its
                // initial text.
                if((Boolean) value)
                {
                    item.setText(com.uc.util.hosts.ThemeResources.getString(2076));
                }
                else
                {
                    item.setText(com.uc.util.hosts.ThemeResources.getString(2075));
                }
                break;
            }
        }
    }
}
