package com.uc.browser.myvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.skinmgmt.SkinMgmtJobTest;
import com.uc.browser.myvideo.view.LocalVideoListView;
import com.uc.browser.myvideo.view.VideoDownloadItemView;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.WindowStackManager;
import com.uc.framework.WindowView;
import com.uc.util.hosts.ShellCommands;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * My Videos: a tap on the main menu's item 10042 sends 1699 (key 77, MyVideoWindow), which shows the
 * My Videos home; its local entry sends 1713 (key 82, LocalVideoWindow) and its download entry 1711
 * (key 79, MyVideoController), each showing its list. Key 77's controller is MyVideoWindow, the
 * one that handles 1699. A video a page asks to download shows in the download list. The device
 * has its storage mounted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class MyVideoJobTest {

    private static File storage;

    /** The program started once behind the licence, on a device with its storage mounted, back on its main window. */
    private static WindowStackManager started() throws Exception {
        if (storage == null) {
            storage = Files.createTempDirectory("sdcard").toFile();
        }
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageState(storage, Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(storage, 1 << 20, 1 << 19, 1 << 19);
        return AppStart.backToMainWindow();
    }

    /** The views of a type under a view. */
    private static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    @Test
    public void menuOpensMyVideosAndItsLocalAndDownloadLists() throws Exception {
        WindowStackManager windows = started();

        AppStart.tap(AppStart.menuItem(10042));
        WindowView home = windows.getCurrentWindow();
        assertTrue("on top: " + home, home instanceof MyVideoHomeWindow);

        ((MyVideoHomeWindow) home).getLocalIcon().performClick();
        AppStart.idle(2);
        assertTrue("on top: " + windows.getCurrentWindow(), windows.getCurrentWindow() instanceof LocalVideoContentView);

        windows.popWindow(false);
        AppStart.idle(1);
        ((MyVideoHomeWindow) home).getDownloadIcon().performClick();
        AppStart.idle(2);
        assertTrue("on top: " + windows.getCurrentWindow(), windows.getCurrentWindow() instanceof MyVideoListWindow);
    }

    /**
     * A page's video box asks to download a video (shell.videoBox download, key 84's 1739): the
     * download list (1711) shows its row. Its m3u8 address is left out, so the task waits for it
     * and fetches nothing.
     */
    @Test
    public void pageDownloadShowsInTheDownloadList() throws Exception {
        WindowStackManager windows = started();

        String answer = ShellCommands.getInstance().handleCommand("shell.videoBox", new String[] {"download",
                "{videoID:0,srcID:0,episodeID:1,url:'http://127.0.0.1:9/v',srcType:2,img:'',title:'Clip'}"}, "http://127.0.0.1/", 0);
        AppStart.idle(2);
        assertEquals("[true]", answer);

        MessageDispatcher.sendMessage(1711, 0, 0, null);
        AppStart.idle(2);
        WindowView list = windows.getCurrentWindow();
        assertTrue("on top: " + list, list instanceof MyVideoListWindow);
        List<VideoDownloadItemView> rows = views(list, VideoDownloadItemView.class, new ArrayList<VideoDownloadItemView>());
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).titleView.getText().toString().contains("Clip"));
    }

    /**
     * A video on the device shows as a row of the local list (1713, from the My Videos home); a
     * theme change made meanwhile (Menu → Night mode on the main window) gives the row, shown
     * again when the list is opened again, the new theme's background. The clock is first moved past the list's rescan interval, as a
     * device's clock is.
     */
    @Test
    public void aLocalVideoRowTakesTheNewThemesBackground() throws Exception {
        WindowStackManager windows = started();
        Files.write(new File(storage, "film.mp4").toPath(), new byte[300 * 1024]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));

        AppStart.tap(AppStart.menuItem(10042));
        ((MyVideoHomeWindow) windows.getCurrentWindow()).getLocalIcon().performClick();
        assertTrue(AppStart.waitFor(() -> !views(windows.getCurrentWindow(), LocalVideoListView.class,
                new ArrayList<LocalVideoListView>()).isEmpty()));
        LocalVideoListView row = views(windows.getCurrentWindow(), LocalVideoListView.class,
                new ArrayList<LocalVideoListView>()).get(0);
        Drawable before = row.getBackground();

        // Back to the main window, Menu → Night mode, then Menu → My videos → Local: the same row.
        AppStart.backToMainWindow();
        AppStart.tap(AppStart.menuItem(10004));
        SkinMgmtJobTest.playOut();
        ShadowDialog.getLatestDialog().dismiss();
        AppStart.tap(AppStart.menuItem(10042));
        ((MyVideoHomeWindow) windows.getCurrentWindow()).getLocalIcon().performClick();
        AppStart.idle(1);
        assertSame(row, views(windows.getCurrentWindow(), LocalVideoListView.class,
                new ArrayList<LocalVideoListView>()).get(0));
        assertNotSame(before, row.getBackground());
        AppStart.backToMainWindow();
        AppStart.tap(AppStart.menuItem(10005));
        SkinMgmtJobTest.playOut();
    }
}
