/*
 * A promotion row for the search input list, built from its own layout; applyTheme keeps the base
 * styling and adds default and pressed states for the row background and the copy text.
 */
package com.uc.widget.titlebar;

import android.content.Context;

import com.MelvaLor.internet.org.R;

public final class SearchPromotionItem extends PromotionItemView {

    public SearchPromotionItem(Context context) {
        super(context, R.layout.search_promotion_listview_item);
        // Runs after the base constructor, so the layout is inflated and rootView and copywriting
        // are available to style.
        applyTheme();
    }

    @Override
    protected final void applyTheme() {
        super.applyTheme();
        
        rootView.setBackgroundDrawable(AddressItemBase.createStateDrawable(
                "search_input_view_listitem_default",
                "search_input_view_listitem_pressed"));
        
        copywriting.setTextColor(AddressItemBase.createColorStateList(
                "search_input_view_bottom_text_default",
                "search_input_view_bottom_text_pressed"));
    }

}
