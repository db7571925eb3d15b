package com.uc.addon.sdk;

import android.os.Bundle;

import com.uc.addon.sdk.remote.protocol.IValueCallback;

/**
 * The SDK's page bridge (LazySdkHolder.getPageBridge): the home page's navigation. A navigation
 * item is a site (bundle keys "title", "url", "bitmap"), a navigation app item an app of the app
 * center (key "id").
 */
public interface PageBridge {
    void addNavigationItem(Bundle args);

    void isNavigationItemExist(Bundle args, IValueCallback callback);

    void addNavigationAppItem(Bundle args);

    void isNavigationAppItemExist(Bundle args, IValueCallback callback);
}
