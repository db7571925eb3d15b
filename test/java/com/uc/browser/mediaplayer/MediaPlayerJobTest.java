package com.uc.browser.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.main.UCMobile;

import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.WindowStackManager;
import com.uc.framework.WindowView;
import com.uc.widget.dialog.AbstractDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The media player: message 1578 (key 56, MediaPlayerController) with a local video, as a
 * VIEW video/* intent hands it on (WebWindowHost, request type 12), opens PlayerWindow with the
 * system player's VideoView playing it; and on a mobile network the player asks before it plays. A video
 * that another app hands on pauses and plays again from the player's controls, and one that can't be
 * played shows a dialog that says so.
 * The page route of the same message (a list with nothing more to play) is in MediaPlayerPageRouteJobTest.
 * Each test goes back to the main window of the class's one start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class MediaPlayerJobTest {

    /** The program started once behind the licence, back on its main window. */
    private static WindowStackManager started() {
        return AppStart.backToMainWindow();
    }

    static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A video file on the device, as a VIEW video/* intent hands it on (WebWindowHost, request type 12). */
    private static VideoPlayInfo localVideo(String name) throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(video);
        out.write(new byte[256]);
        out.close();
        VideoPlayInfo info = new VideoPlayInfo();
        info.addUrl(video.getPath());
        info.title = name;
        info.pageUrl = "local:" + video.getPath();
        info.type = VideoType.LOCAL;
        info.source = PlaySource.thirdparty;
        return info;
    }

    @Test
    public void playMessageOpensThePlayerWindowOnTheVideo() throws Exception {
        WindowStackManager windows = started();
        network(ConnectivityManager.TYPE_WIFI);
        VideoPlayInfo info = localVideo("clip.mp4");

        MessageDispatcher.sendMessage(1578, 0, 0, new Object[] {null, info});
        AppStart.idle(2);

        WindowView top = windows.getCurrentWindow();
        assertTrue("on top: " + top, top instanceof PlayerWindow);
        VideoView video = (VideoView) AppStart.find(top, VideoView.class::isInstance);
        assertNotNull("the player's view is in the window", video);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(info.current(), String.valueOf((Object) ReflectionHelpers.getField(video, "mUri")));
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }

    @Test
    public void onAMobileNetworkThePlayerAsksBeforeItPlays() throws Exception {
        WindowStackManager windows = started();
        network(ConnectivityManager.TYPE_MOBILE);

        MessageDispatcher.sendMessage(1578, 0, 0, new Object[] {null, localVideo("mobile.mp4")});
        AppStart.idle(2);

        VideoView video = (VideoView) AppStart.find(windows.getCurrentWindow(), VideoView.class::isInstance);
        assertNotNull(video);
        assertTrue(shadowOf(video).getCurrentVideoState() != ShadowVideoView.START);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());

        prompt.findViewById(AbstractDialog.confirmButtonId).performClick();
        AppStart.idle(2);

        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    /**
     * A video file that another app hands on with a VIEW video/* intent to the running browser (the
     * system gives it to the running activity's onNewIntent); returns the player's view playing it.
     */
    private static VideoView openFromAnotherApp(String name) throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[256]);
        }
        Robolectric.buildActivity(UCMobile.class, new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(video), "video/mp4")).setup();
        Intent forwarded = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ReflectionHelpers.callInstanceMethod(BrowserController.getInstance().activity, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, forwarded));
        return (VideoView) AppStart.find(AppStart.waitFor(PlayerWindow.class), VideoView.class::isInstance);
    }

    @Test
    public void aPlayingVideoPausesAndPlaysAgainFromItsControls() throws Exception {
        started();
        network(ConnectivityManager.TYPE_WIFI);
        VideoView video = openFromAnotherApp("pause.mp4");
        // The platform's player has opened the file (one minute long): it says it is prepared.
        String path = Uri.parse(String.valueOf((Object) ReflectionHelpers.getField(video, "mUri"))).getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer prepared = new MediaPlayer();
        prepared.setDataSource(path);
        shadowOf(video).getOnPreparedListener().onPrepared(prepared);
        AppStart.idle(1);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        View bottom = AppStart.top().findViewById(R.id.pause);
        View centre = ((PlayerControllerView) AppStart.find(AppStart.top(), PlayerControllerView.class::isInstance)).getCenterPlayButton();
        for (View control : new View[] {bottom, centre}) {
            assertTrue("the control shows Pause", control.isSelected());
            AppStart.tap(control);
            assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
            assertFalse("the control shows Play", control.isSelected());
            AppStart.tap(control);
            assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        }
    }

    @Test
    public void aVideoThatCannotBePlayedShowsADialogThatSaysSoAndClosesWithItsButton() throws Exception {
        started();
        network(ConnectivityManager.TYPE_WIFI);
        VideoView video = openFromAnotherApp("broken.mp4");

        // The system's player fails on the file: the player's own handling answers with its dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(video).getOnErrorListener().onError(null, 1, -1004));
        AppStart.idle(2);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error != before && error.isShowing());
        TextView message = (TextView) AppStart.find(error.getWindow().getDecorView(),
                view -> view instanceof TextView && view.getParent() instanceof LinearLayout && ((TextView) view).length() > 0);
        assertTrue(message.getText().toString(), message.getText().toString().endsWith("broken.mp4 could not be played"));
        Button ok = (Button) error.findViewById(AbstractDialog.closeButtonId);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        AppStart.idle(1);
        assertFalse(error.isShowing());
    }
}
