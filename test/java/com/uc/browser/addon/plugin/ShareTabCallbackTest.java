package com.uc.browser.addon.plugin;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.uc.addon.sdk.builtin.AddonHost;
import com.uc.addon.sdk.TabController;
import com.uc.addon.sdk.remote.protocol.GetTabPropertiesCallbackArg;
import com.uc.addon.sdk.remote.protocol.TabProperties;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.uidl.bridge.MessagePackerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The built-in share add-on's fallback (ShareHelper: the tab's title and address come back to
 * ShareTabCallback), as the built-in add-ons' host hands it the browser's controller: the share
 * address opens as a load request (1153), as the page's own share does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class ShareTabCallbackTest {
    @Test
    public void theTabsShareAddressLoads() {
        AppStart.startBehindLicence();
        AddonHost host = new AddonHost() {
            public MessagePackerController getController() {
                return MessagePackerController.getInstance();
            }

            public MessagePackerController getMessageSender() {
                return MessagePackerController.getInstance();
            }

            public TabController getTabService() {
                return null;
            }
        };
        GetTabPropertiesCallbackArg tab = new GetTabPropertiesCallbackArg();
        tab.tabProperties = new TabProperties();
        tab.tabProperties.isWebPage = true;
        tab.tabProperties.title = "Example";
        tab.tabProperties.url = "http://example.com/page";
        Bundle bundle = new Bundle();
        tab.toBundle(bundle);
        new ShareTabCallback(host).onReceiveValue(bundle);
        AppStart.idle(2);
        assertEquals(WebWindowHost.buildShareUrl("Example", "http://example.com/page"), WebWindowHost.getCurrentWebWindow().getUrl());
    }
}
