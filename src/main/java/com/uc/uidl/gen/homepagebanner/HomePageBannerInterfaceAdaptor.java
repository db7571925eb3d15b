package com.uc.uidl.gen.homepagebanner;

/**
 * The banner service's end of the home page banner: a new banner is kept as the current one and
 * the home page is asked to refresh.
 */
public class HomePageBannerInterfaceAdaptor {
    private final HomePageBannerInterface.HomePageBannerInterfaceListener listener;

    public HomePageBannerInterfaceAdaptor(HomePageBannerInterface.HomePageBannerInterfaceListener listener) {
        this.listener = listener;
    }

    public void onBannerChanged(HomePageBannerData data, int flags) {
        HomePageBannerInterface.setBanner(data);
        if (listener != null) {
            listener.onRefreshRequest(flags);
        }
    }
}
