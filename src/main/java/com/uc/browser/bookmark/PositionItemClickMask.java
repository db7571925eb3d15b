/*
 * Button style for position rows whose getColor reads the click mask color from the theme
 * resources each time it is asked.
 */
package com.uc.browser.bookmark;

import com.uc.util.hosts.ThemeResources;
import com.uc.widget.DefaultButtonStyle;

final class PositionItemClickMask extends DefaultButtonStyle {

    final PositionChoiceWindow owner;
    
    PositionItemClickMask(PositionChoiceWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public final int getColor() {
        return ThemeResources.getColor("bookmark_position_item_click_mask_color");
    }
}
