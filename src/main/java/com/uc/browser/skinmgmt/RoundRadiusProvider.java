/*
 * Button style whose corner radius is the skin_item_round_radius dimension, truncated to whole
 * pixels; PlusItemContainer hands it to DialogBlock.
 */
package com.uc.browser.skinmgmt;

import com.MelvaLor.internet.org.R;
import com.uc.util.resource.ResourceTools;
import com.uc.widget.DefaultButtonStyle;

final class RoundRadiusProvider extends DefaultButtonStyle {
    final WallpaperGridFragment panel;

    RoundRadiusProvider(WallpaperGridFragment fragment) {
        this.panel = fragment;
    }

    @Override
    public final int getCornerRadius() {
        return (int) ResourceTools.getDimension(R.dimen.skin_item_round_radius);
    }
}
