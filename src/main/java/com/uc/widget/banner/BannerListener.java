/*
 * Callbacks for a banner's dismissal and for clicks on its buttons other than the closing one.
 */
package com.uc.widget.banner;

public interface BannerListener
{
	public void onBannerDismissed(int bannerId, boolean buttonClicked);

	public void onBannerButtonClicked(BannerManager manager, int bannerId, int buttonId);
}
