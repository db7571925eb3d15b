package com.uc.browser.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.WindowStackManager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The media player's page route: message 1578 with a page's list that has nothing more to play opens the page
 * (message 1153) instead of the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class MediaPlayerPageRouteJobTest {

    @Test
    public void aPageListWithNothingMoreToPlayOpensThePage() {
        AppStart.startBehindLicence();
        WindowStackManager windows = ModelListener.mWindowMgr;
        VideoList list = new VideoList();
        list.follow = FollowType.cannotFollow;
        list.items = new ArrayList();
        VideoPlayInfo info = new VideoPlayInfo();
        info.pageUrl = "http://127.0.0.1:9/video.html";

        MessageDispatcher.sendMessage(1578, 0, 0, new Object[] {list, info});
        AppStart.idle(3);

        assertFalse(windows.getCurrentWindow() instanceof PlayerWindow);
        assertEquals(info.pageUrl, BrowserController.getInstance().shellWindow.getCurrentWebWindow().getCurrentUrl());
    }
}
