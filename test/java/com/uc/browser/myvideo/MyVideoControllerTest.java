package com.uc.browser.myvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.download.state.DownloadState;
import com.uc.framework.WindowStackManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The download list (1711, MyVideoController) on its first showing in this JVM: MyVideoJobTest's
 * cases open the list before, so this one has its own class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class MyVideoControllerTest {

    /**
     * Two stored download groups still carry the finished mark that asks for their state to be
     * worked out again; none of their tasks exists any more. Opened from the menu, the download
     * list recomputes both: each is paused and loses its mark.
     */
    @Test
    public void openingTheDownloadListRecomputesEveryFinishedGroup() throws Exception {
        WindowStackManager windows = AppStart.backToMainWindow();
        List groups = DownloadManager.getVideoDownloadManager().getGroupManager().downloadGroups.details;
        for (int i = 1; i <= 2; i++) {
            VideoDetail group = new VideoDetail();
            group.id = 900 + i;
            group.title = "Clip " + i;
            group.currentEpisode = DownloadState.downloading.code;
            group.finished = true;
            groups.add(group);
        }

        AppStart.tap(AppStart.menuItem(10042));
        MyVideoHomeWindow home = (MyVideoHomeWindow) windows.getCurrentWindow();
        home.getDownloadIcon().performClick();
        AppStart.idle(2);
        assertTrue("on top: " + windows.getCurrentWindow(), windows.getCurrentWindow() instanceof MyVideoListWindow);

        for (int i = groups.size() - 2; i < groups.size(); i++) {
            VideoDetail group = (VideoDetail) groups.get(i);
            assertFalse(group.title, group.finished);
            assertEquals(group.title, DownloadState.pause.code, group.currentEpisode);
        }
    }
}
