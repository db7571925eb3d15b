/*
 * Serves one row of MenuItem views to a grid, returning each MenuItem itself as its own cell view.
 */
package com.uc.widget.panel.menupanel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public final class MenuItemAdapter extends BaseAdapter {
	private List items;

	public MenuItemAdapter(List rows) {
		items = rows;
	}

	

	/**
	 * Returning false makes the grid ask isEnabled for each position, which follows each item's
	 * enabled state.
	 */
	public final boolean areAllItemsEnabled() {
		boolean result = false;

		return result;
	}

	public final boolean isEnabled(int position) {
		return ((MenuItem) items.get(position)).isEnabled();
		
	}

	public final int getCount() {
		int count= 0;
		count = items.size();
		return count;
	}

	public final Object getItem(int position) {
		return items.get(position);
		
	}

	/**
	 * A position out of range gives INVALID_ROW_ID instead of throwing.
	 */
	public final long getItemId(int position) {
		long itemId = android.widget.AdapterView.INVALID_ROW_ID;

		int size = items.size();
		if (position >= 0 && position < size) {
			itemId = ((MenuItem) items.get(position)).id;
		}
		return itemId;
	}

	/**
	 * The ignored view type keeps the grid from recycling these fixed item views, and getView also
	 * ignores convertView.
	 */
	public final int getItemViewType(int position) {
		int viewType = android.widget.Adapter.IGNORE_ITEM_VIEW_TYPE;

		return viewType;
		
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = (View) items.get(position);
		return view;
	}
}
