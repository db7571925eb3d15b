/*
 * Click handler for an ad's title text; passes the link's URL to the banner's listener, or does
 * nothing when the listener is null.
 */
package com.uc.browser.homepage;

import android.view.View;

final class AdTitleClickListener implements View.OnClickListener{
        private final AdLink link;
        private final AdBannerView owner;
		
		AdTitleClickListener(AdBannerView adBannerView, AdLink link) {
			this.owner = adBannerView;
			this.link = link;
		}
		
		@Override
		public final void onClick(View v) {
			if (owner.listener != null) {
				owner.listener.openAdUrl(link
						.getAdUrl());
			}
		}
}
