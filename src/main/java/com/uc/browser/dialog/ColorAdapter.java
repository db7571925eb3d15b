/*
 * Feeds the picker's fixed color table into a grid. Each cell is a square LinearLayout holding one
 * ImageView filled with its color. The cell whose color equals the picker's currentColor gets the
 * picker's selectedFrame as its background. getView reuses a recycled cell and its child image
 * when one is given, so setting currentColor and calling notifyDataSetChanged is enough to move
 * the frame.
 */
package com.uc.browser.dialog;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class ColorAdapter extends BaseAdapter {
    final ColorPickerView picker;

    public ColorAdapter(ColorPickerView picker) {
        super();
        this.picker = picker;
    }

    @Override
    public final int getCount() {
        return picker.colors.length;
    }

    @Override
    public final Object getItem(int i) {
        // An index outside the table yields 0 instead of throwing; getView unboxes this value, so
        // it must never return null.
        return Integer.valueOf(i >= 0 && picker.colors.length > i ? picker.colors[i] : 0);
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ColorDrawable image;
        ImageView imageView;
        ThemeManager.getInstance().getTheme();
        int selectedIconSize = (int) ThemeResources.getDimension(R.dimen.color_picker_item_selected_frame_size);
        int margins = (int) (ThemeResources.getDimension(R.dimen.color_picker_item_padding));

        if (convertView == null) {
            convertView = new LinearLayout(parent.getContext());
            convertView.setLayoutParams(new AbsListView.LayoutParams(selectedIconSize, selectedIconSize));
        }

        LinearLayout layout = (LinearLayout) convertView;
        int color = (Integer) this.getItem(position);
        // Checked on every bind, so a recycled cell that held the frame loses it when its new
        // color is not the current one.
        if (picker.currentColor == color) {
            layout.setBackgroundDrawable(picker.selectedFrame);
        }
        else {
            layout.setBackgroundDrawable(null);
        }

        image = new ColorDrawable(color);
        imageView = null;
        if (layout.getChildCount() > 0) {
            imageView = (ImageView) layout.getChildAt(0);
        }

        // Only a fresh cell lacks the child. The margins inset the swatch so the frame drawn on
        // the cell background stays visible around it.
        if (imageView == null) {
            layout.removeAllViews();

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            params.setMargins(margins, margins, margins, margins);
            imageView = new ImageView(parent.getContext());
            layout.addView(imageView, params);
        }

        imageView.setImageDrawable(image);
        return layout;
    }
}
