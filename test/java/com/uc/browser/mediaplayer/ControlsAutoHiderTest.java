package com.uc.browser.mediaplayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.WindowStackManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The player's controls, hidden by the gesture controller's auto-hider. A class of its own: the
 * hidden controls turn the screen (the player's orientation request), which the other player
 * tests' taps don't expect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class ControlsAutoHiderTest {

    @Test
    public void hidingTheControlsTakesThemOffTheScreen() throws Exception {
        WindowStackManager windows = AppStart.backToMainWindow();
        MediaPlayerJobTest.network(ConnectivityManager.TYPE_WIFI);
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hide.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[256]);
        }
        VideoPlayInfo info = new VideoPlayInfo();
        info.addUrl(video.getPath());
        info.title = "hide.mp4";
        info.pageUrl = "local:" + video.getPath();
        info.type = VideoType.LOCAL;
        info.source = PlaySource.thirdparty;
        MessageDispatcher.sendMessage(1578, 0, 0, new Object[] {null, info});
        AppStart.idle(2);

        AbstractVideoPlayer player = (AbstractVideoPlayer) ((PlayerWindow) windows.getCurrentWindow()).getDataSource();
        PlayerControllerView controls = player.getControlView();
        controls.showControllers();
        assertTrue(controls.isPlayerViewShown());

        player.getGestureController().autoHider.hideControls();
        assertFalse(controls.isPlayerViewShown());
    }
}
