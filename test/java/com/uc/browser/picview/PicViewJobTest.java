package com.uc.browser.picview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.PictureInfoListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.WindowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 38: the picture viewer opened from the page's context menu lists the page's pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class PicViewJobTest {
    @Test
    public void contextMenuOpensTheViewerOnTopWithAPagePerPicture() {
        AppStart.startBehindLicence();
        // Context menu item 20005, as WebWindowHost sends it.
        MessageDispatcher.sendMessage(1249, 0, 0, "pic_enter2");
        AppStart.idle(2);
        WindowView top = AppStart.top();
        assertTrue(top instanceof PicViewContainer2);
        assertTrue(top.isShown());

        // The page's engine reports its pictures to the listener the viewer registered (1558).
        PictureInfoListener pictures = (PictureInfoListener) ((PicViewContainer2) top).callback;
        pictures.onPictureAdded("http://example.invalid/a.jpg", 1);
        pictures.onPictureAdded("http://example.invalid/b.jpg", 1);
        AppStart.idle(1);
        PicViewTabPager pager = ((PicViewContainer2) top).tabBar;
        assertEquals(2, pager.getPageCount());
        assertEquals(2, pager.mTabs.size());
        assertEquals(0, pager.getCurrentIndex());
    }
}
