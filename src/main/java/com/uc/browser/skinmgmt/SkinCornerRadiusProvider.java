package com.uc.browser.skinmgmt;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.DefaultButtonStyle;

/**
 * Provides the corner radius of the skin items to the DialogBlock.
 */
final class SkinCornerRadiusProvider extends DefaultButtonStyle {
	/**
	 * The SkinListView which this corner radius provider helps style.
	 */
	final SkinListView owner;
	
	/**
	 * @param listView The SkinListView which this corner radius
	 *  provider helps style.
	 */
    SkinCornerRadiusProvider(SkinListView listView) {
        this.owner = listView;
    }

    /**
     * @return int The value of the round radius of the corner.
     */
    @Override
    public final int getCornerRadius() {
        // This is the same dimension RoundBackgroundLayout and RoundColorImageView use, so the
        // block's corners match the drawn backgrounds. The fraction is truncated.
        return (int) ThemeResources.getDimension(R.dimen.skin_item_round_radius);
    }
}
