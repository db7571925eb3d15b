/*
 * Turns a list of ShortcutItem records into ShortcutItemView cells, reusing a recycled cell when
 * the grid offers one and binding it to the item at that position.
 */
package com.uc.widget.panel.shortcut;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public final class ShortcutAdapter extends BaseAdapter {
	private Context context;
	
	/**
	 * Must be assigned before the grid queries the adapter, since getCount reads its size.
	 */
	List items;

	public ShortcutAdapter(Context context) {
		this.context = context;
	}

	@Override
	public final boolean isEnabled(int position) {
		return ((ShortcutItem) items.get(position)).enabled;
	}

	@Override
	public final int getCount() {
		int count = 0;
		count = items.size();
		return count;
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ShortcutItemView itemView = null;
		if (convertView == null) {
			itemView = new ShortcutItemView(context);
		} else {
			itemView = (ShortcutItemView) convertView;
		}
		itemView.bind((ShortcutItem) items.get(position));
		return itemView;
	}
}
