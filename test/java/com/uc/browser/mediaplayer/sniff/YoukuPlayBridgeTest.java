package com.uc.browser.mediaplayer.sniff;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.JsBridgeBase;
import com.uc.framework.MessageDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The play bridge passes a page's play request on (1748) only under a token the bridge issued for the page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class YoukuPlayBridgeTest {
    @Test
    public void aPlayRequestNeedsTheBridgesToken() {
        AppStart.startBehindLicence();
        JsBridgeBase bridge = JsBridgeBase.createBridge("playVideo");
        bridge.invoke("", "", "youkuPlay", "{\"vid\":\"1\"}", "some signature");
        assertFalse("passed on under a token the bridge never issued", MessageDispatcher.handler.hasMessages(1748));
        bridge.invoke("", "", "youkuPlay", "{\"vid\":\"1\"}", bridge.generateToken());
        assertTrue(MessageDispatcher.handler.hasMessages(1748));
    }
}
