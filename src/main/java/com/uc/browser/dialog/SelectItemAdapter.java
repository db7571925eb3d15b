/*
 * Binds ExtensionSelectDialog's items list to rows inflated from extensin_select_dialog_item. Each
 * bind reads owner.items afresh and attaches new click listeners for the row and its secondary
 * icon.
 */
package com.uc.browser.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class SelectItemAdapter extends BaseAdapter {
    final ExtensionSelectDialog owner;
    SelectItemAdapter(ExtensionSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which also keeps the list view from calling getView while
        // items is null.
        return owner.items == null ? 0 : owner.items.size();
    }

    @Override
    public Object getItem(int index) {
        return owner.items == null ? null : (SelectItem) owner.items.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. Every image, drawable, text and listener is set
        // again below, so nothing from the previous item stays on it.
        if (convertView == null) {
            convertView = owner.inflater.inflate(R.layout.extensin_select_dialog_item, parent, false);
        }
        ImageView iconView = (ImageView) convertView.findViewById(R.id.extraItemImage);
        TextView textView = (TextView) convertView.findViewById(R.id.selectItemDescription);
        ThemeResources tm = ThemeManager.getInstance().getResources();
        final SelectItem item = (SelectItem) owner.items.get(index);
        iconView.setOnClickListener(new IconClickListener(this, item));
        ImageView mainIcon = (ImageView) convertView.findViewById(R.id.selectItemImage);
        // The theme transform is applied to the item's own drawable object before it is shown.
        tm.transformDrawable(item.icon);
        mainIcon.setImageDrawable(item.icon);
        iconView.setImageDrawable(ThemeResources.getDrawable(item.iconResource));
        iconView.setBackgroundDrawable(ThemeResources.getDrawable("extension_dialog_list_item_selector.xml"));
        // title must be non-null here; trim removes leading and trailing whitespace before
        // display.
        textView.setText(item.title.trim());
        
        convertView.setOnClickListener(new ItemClickListener(this, item));
        convertView.setBackgroundDrawable(ThemeResources.getDrawable("extension_dialog_list_item_selector.xml"));
        return convertView;
    }}
