package com.uc.browser.addon.recommend;

/** The add-on AddonRecommender looks at, and the page it is recommended on. */
final class RecommendRequest {
    String addonId;
    String url;
    boolean wifiOnly;
    String dataUrl;
}
