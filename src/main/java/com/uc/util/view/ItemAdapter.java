/*
 * Adapter that maps each data item to the ItemViewBuilder whose item class equals the item's exact
 * runtime class. It reads the owner's DataSource on every call and asks the owner's
 * ItemEnabledChecker about enabled state. View types are builder indexes, which keeps them within
 * getViewTypeCount.
 */
package com.uc.util.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.uc.util.assistant.ErrorReporter;

import java.util.Iterator;

final class ItemAdapter extends BaseAdapter {
    final ViewBuilder owner;

    ItemAdapter(ViewBuilder viewBuilder) {
        this.owner = viewBuilder;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        // True only when no checker is set; with any checker, the view asks isEnabled for each
        // position.
        return this.owner.itemEnabler == null;
    }

    @Override
    public final boolean isEnabled(int position) {
        if (this.owner.itemEnabler == null) {
            return true;
        }
        return this.owner.itemEnabler.isItemEnabled(position);
    }

    @Override
    public final int getViewTypeCount() {
        try {
            return this.owner.itemBuilders.size();
        } catch (Exception e) {
            // A failure here, such as a null builder list, is reported and yields zero view types.
            ErrorReporter.report();
            return 0;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        Object dt = this.owner.dataSource.getItems().get(position);
        // The first matching builder wins, and subclasses never match because equals compares
        // exact classes. With builders for A and B, an item of class B gets type 1.
        for (int i = 0; i < this.owner.itemBuilders.size(); i++) {
            if (dt.getClass().equals(this.owner.itemBuilders.get(i).getItemClass())) {
                return i;
            }
        }
        // An unmatched item falls back to type 0; getView throws for it.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewBuilder builder;
        Class<?> targetClass = this.owner.dataSource.getItems().get(position).getClass();
        Iterator<ItemViewBuilder> it = this.owner.itemBuilders.iterator();
        while (true) {
            if (it.hasNext()) {
                builder = it.next();
                if (targetClass.equals(builder.getItemClass())) {
                    break;
                }
            } else {
                builder = null;
                break;
            }
        }
        if (builder == null) {
            throw new RuntimeException("Can not find target ItemViewBuilder. Please check dataSource return data and newInstance() arguments ItemViewConfig");
        }
        // A recycled view is rebound without being re-created. Its view type keeps it with the
        // builder that made it.
        if (convertView == null) {
            convertView = builder.createView();
        }
        builder.bindView(position, this.owner.dataSource.getItems().get(position), convertView);
        return convertView;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final Object getItem(int position) {
        return this.owner.dataSource.getItems().get(position);
    }

    @Override
    public final int getCount() {
        // A failure such as a null data source or list reports zero items instead of throwing.
        try {
            return this.owner.dataSource.getItems().size();
        } catch (Exception e) {
            return 0;
        }
    }
}
