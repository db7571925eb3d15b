/*
 * Supplies the corner radius for the skin list's DefaultButtonStyle, from the same
 * skin_item_round_radius dimension the skin item views use for their rounded corners.
 */
package com.uc.browser.skinmgmt;

import com.MelvaLor.internet.org.R;
import com.uc.util.resource.ResourceHelper;
import com.uc.widget.DefaultButtonStyle;

final class SkinItemListConfig extends DefaultButtonStyle {
    final SkinListView skinPanel;

    SkinItemListConfig(SkinListView context) {
        this.skinPanel = context;
    }

    @Override // com.uc.widget.DefaultButtonStyle
    public final int getCornerRadius() {
        return (int) ResourceHelper.getDimension(R.dimen.skin_item_round_radius);
    }
}
