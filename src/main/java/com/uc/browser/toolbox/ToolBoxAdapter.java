/*
 * Supplies the tool box grid with its item count and item views. The count comes from the owning
 * ToolBoxView's data source, and each position's view is created once and cached in that view's
 * itemViews list. Later calls return the cached instance and ignore convertView.
 */
package com.uc.browser.toolbox;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

final class ToolBoxAdapter extends BaseAdapter
{
	final ToolBoxView toolBoxView;

	public ToolBoxAdapter(ToolBoxView view) {
		toolBoxView = view;
	}

	@Override
	public final int getCount() {
		// With no data source attached the grid shows zero items instead of failing.
		return (toolBoxView.dataSource != null) ? toolBoxView.dataSource.getCount() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if ((position < 0) || (position > this.toolBoxView.dataSource.getCount())) {
			return null;
		}
		// Pads the shared cache with nulls so the set call below stays in range; for example, with
		// size 2 and position 4, three nulls are appended.
		while (this.toolBoxView.itemViews.size() <= position) {
			this.toolBoxView.itemViews.add(null);
		}
		ToolBoxItemView itemView = (ToolBoxItemView)this.toolBoxView.itemViews.get(position);
		// Only a missing slot builds a new view, sized from ToolBoxItemView's fixed item
		// dimensions and told its position.
		if (itemView == null) {
			itemView = new ToolBoxItemView(toolBoxView.getContext());
			itemView.setDataSource(this.toolBoxView.dataSource);
			itemView.setLayoutParams(new AbsListView.LayoutParams(ToolBoxItemView.getItemWidth(), ToolBoxItemView.getItemHeight()));
			itemView.setPosition(position);
			this.toolBoxView.itemViews.set(position, itemView);
		}
		return itemView;
	}
}
