/*
 * Click handler for an ad's logo image; forwards the link's URL to the banner's listener, doing
 * nothing when no listener is set.
 */
package com.uc.browser.homepage;

import android.view.View;

final class AdLinkClickListener implements View.OnClickListener {
    private final AdLink link;
    private final AdBannerView owner;

    AdLinkClickListener(AdBannerView adBannerView, AdLink link) {
        this.owner = adBannerView;
        this.link = link;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.openAdUrl(link.getAdUrl());
        }
    }
}
