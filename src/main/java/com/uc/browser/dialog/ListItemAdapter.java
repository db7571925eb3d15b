/*
 * Feeds dialog list rows: getCount sizes the list from the stored ArrayList, and getView asks each
 * ListItem to build its own row, passing the owning dialog.
 */
package com.uc.browser.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.uc.widget.dialog.DialogWrapper;

import java.util.ArrayList;

/**
 * Adapter over an untyped list of ListItem; a null list counts as empty.
 */
final class ListItemAdapter extends BaseAdapter
{
    private ArrayList items;
    private DialogWrapper owner;

    ListItemAdapter(DialogWrapper dialogWrapper, ArrayList arraylist)
    {
        items = null;
        owner = null;
        items = arraylist;
        owner = dialogWrapper;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1 = null;
        if (items != null)
        {
            // A position past the end yields no view, and so does a null entry below.
            if (items.size() <= i)
            {
                return null;
            }
            ListItem item = (ListItem)items.get(i);
            view1 = null;
            if (item != null)
            {
                // The recycled view is ignored, so each call builds a fresh row.
                return item.createView(owner);
            }
        }
        return view1;
    }

    @Override
    public final long getItemId(int i)
    {
        // The position is the id.
        return i;
    }

    @Override
    public final Object getItem(int i)
    {
        if (items == null)
        {
            return null;
        } else
        {
            // The position is not checked: ArrayList.get throws IndexOutOfBoundsException when it
            // is out of range, and the cast throws for an entry that is not a ListItem.
            return (ListItem)items.get(i);
        }
    }

    @Override
    public final int getCount()
    {
        if (items == null)
        {
            return 0;
        } else
        {
            return items.size();
        }
    }
}
