/*
 * A promotion row for the address input list that keeps the base promotion view and adds a
 * pressed-state background and pressed-state text color from the theme.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;

public final class AddressPromotionListItem extends PromotionItemView {
    private LinearLayout listContainer = null;

    public AddressPromotionListItem(Context context) {
        super(context, R.layout.address_promotion_listview_item);
        // The base constructor does not apply the theme, so this row applies it itself once the
        // views are inflated.
        applyTheme();
    }

    @Override
    protected final void applyTheme() {
        // The base call reloads the icon and indicator first, then the row-specific background and
        // text colors are layered on.
        super.applyTheme();
        this.rootView.setBackgroundDrawable(AddressItemBase.createStateDrawable("address_input_view_listitem_default", "address_input_view_listitem_pressed"));
        this.copywriting.setTextColor(AddressItemBase.createColorStateList("address_input_view_bottom_text_default", "address_input_view_bottom_text_pressed"));
    }
}
