package io.vov.vitamio.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
// The package of the app's own Application is not in the build yet.
@Config(application = VideoBackgroundReleaseManagerTest.App.class)
public class VideoBackgroundReleaseManagerTest {
    public static class App extends android.app.Application {
    }

    static final class CountingView extends VideoView {
        int released;

        CountingView(Context context) {
            super(context);
        }

        @Override
        public void release(boolean delayed) {
            released++;
        }
    }

    private static void connect(Context context, int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void aPausedVideoIsReleasedOnlyWhenTheNetworkTurnsMobile() {
        Context context = RuntimeEnvironment.getApplication();
        connect(context, ConnectivityManager.TYPE_WIFI);
        VideoBackgroundReleaseManager manager = new VideoBackgroundReleaseManager(context);
        CountingView view = new CountingView(context);
        manager.addPausingVideoView(view);

        manager.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(0, view.released);

        connect(context, ConnectivityManager.TYPE_MOBILE);
        manager.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(1, view.released);
        manager.removePausingVideoView(view);
    }
}
