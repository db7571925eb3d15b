package com.uc.uidl.gen.homepagebanner;

/**
 * The home page banner the banner service hands over (through HomePageBannerInterfaceAdaptor):
 * the current one, until it is closed or replaced.
 */
public class HomePageBannerInterface {
    /** Told when the banner changed and the home page should show it again. */
    public interface HomePageBannerInterfaceListener {
        void onRefreshRequest(int flags);
    }

    private static HomePageBannerData banner;

    public static synchronized boolean hasBanner() {
        return banner != null;
    }

    public static synchronized HomePageBannerData getBanner() {
        return banner;
    }

    static synchronized void setBanner(HomePageBannerData data) {
        banner = data;
    }

    /** The user closed the banner of this id: it is not shown again. */
    public static synchronized void closeBanner(String id) {
        if (banner != null && (id == null ? banner.id == null : id.equals(banner.id))) {
            banner = null;
        }
    }
}
