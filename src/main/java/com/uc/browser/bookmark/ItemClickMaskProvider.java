/*
 * Supplies the colour of the click mask drawn over each bookmark selection item, reading it from
 * the theme on every call so a theme change applies.
 */
package com.uc.browser.bookmark;

import com.uc.framework.resources.ResTools;
import com.uc.widget.DefaultButtonStyle;

final class ItemClickMaskProvider extends DefaultButtonStyle {
    final BookmarkSelectView owner;
    
    ItemClickMaskProvider(BookmarkSelectView owner) {
        this.owner = owner;
    }

    @Override
    public final int getColor() {
        return ResTools.getColor("bookmark_new_bookmark_selection_click_mask_color");
    }

}
