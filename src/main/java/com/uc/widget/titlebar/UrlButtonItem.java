/*
 * Address-list row showing a single themed action button. It inflates its own layout, styles its
 * icon, text and background from the theme, and sends clicks to its listener's onClear through
 * UrlButtonClickListener. The constructor runs bindView before reset because reset attaches the
 * click listener to the inflated view.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.resources.StateDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class UrlButtonItem extends AddressItemBase {
    private TextView textView;
    private int itemHeight;
    private RelativeLayout itemView = null;

    public UrlButtonItem(Context context) {
        initContext(context);
        bindView(null);
        reset();
    }

    public final void bindView(View view) {
        // The view argument is ignored. Each call inflates a fresh row and drops any earlier one
        // along with its click listener, so reset must run again afterwards.
        itemView = (RelativeLayout) inflater.inflate(R.layout.address_input_listview_urlbtn_item, null);
        ThemeManager.getInstance().reload();
        itemHeight = (int) ThemeResources.getDimension(R.dimen.address_input_view_list_view_item_height);
        itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
        textView = (TextView) itemView.findViewById(R.id.text);
    }

    public final View getContentView() {
        return itemView;
    }

    protected final void updateView() {
        // Needs bindView to have run first, since it styles textView and itemView.
        ThemeManager.getInstance().reload();
        ThemeManager.getInstance().reload();
        StateDrawable iconDrawable = new StateDrawable();
        String iconName = "url_list_delete_icon.png";
        if (iconName.length() > 0) {
            iconDrawable.addState(new int[0], ThemeResources.getDrawable(iconName));
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        textView.setText(ThemeResources.getString(391));
        textView.setTextColor(ThemeResources.getColor("address_input_view_top_btn_default"));
        itemView.setBackgroundDrawable(createStateDrawable("address_input_view_listitem_default", "address_input_view_listitem_pressed"));
    }

    protected final void reset() {
        // A new listener is created on every call and replaces the one on itemView.
        clickListener = new UrlButtonClickListener(this);
        itemView.setOnClickListener(clickListener);
    }
}
