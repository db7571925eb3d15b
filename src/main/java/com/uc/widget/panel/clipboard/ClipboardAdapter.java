/*
 * List adapter over a list whose elements are shown as clipboard rows. Each row is inflated from
 * clipboard_panel_item (or reused) and gets the clipboard icon, the entry text and its text color.
 * When a style is given, the row background comes from the drawable named by style.title.
 */
package com.uc.widget.panel.clipboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.List;

public final class ClipboardAdapter extends BaseAdapter {
    /**
     * Elements must be Strings, because getView casts them.
     */
    private List items;
    private ClipboardPanelStyle style;

    public ClipboardAdapter(List items, ClipboardPanelStyle style) {
        this.items = items;
        this.style = style;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so only newly needed rows are inflated.
        if( convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.clipboard_panel_item, parent, false);
        }
        ThemeManager.getInstance().getTheme();
        String title = (String) items.get(position);
        ((ImageView) convertView.findViewById(R.id.clipboard_item_icon)).setImageDrawable(ThemeResources.getDrawable("clipboard_icon.png"));
        TextView titleView = (TextView) convertView.findViewById(R.id.clipboard_item_title);
        titleView.setText(title);
        titleView.setTextColor(ThemeResources.getColor("clipboard_panel_item_text_color"));
        // With a null style, the row keeps the background from its layout.
        if (style != null) {
            convertView.setBackgroundDrawable(ThemeResources.getDrawable(style.title));
        }
        return convertView;
    }
}
