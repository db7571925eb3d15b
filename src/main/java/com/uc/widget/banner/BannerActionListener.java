/*
 * Callbacks that DownloadBanner raises for taps on its text, its action button and its collapsed
 * icon.
 */
package com.uc.widget.banner;

public interface BannerActionListener
{
	public void onTextClick();

	public void onActionClick();

	public void onIconClick();
}
