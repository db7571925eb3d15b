package com.uc.browser.msgcenter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.msgcenter.data.MsgInfo;
import com.uc.browser.msgcenter.data.MsgType;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The message centre: the settings item "MessageManagement" sends 1500 to key 14, which shows the management window.
 * 1500 asks key 5 for the app list (1501), which reads the launcher's app centre model: the first
 * window's home page makes the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class MsgCenterControllerTest {

    @Test
    public void messageManagementOpensItsWindow() {
        AppStart.startBehindLicence();
        // The deferred start phases (1494, up to 10 s after the main window) register the rest of the controllers.
        AppStart.idle(12);
        MessageDispatcher.sendEmptyMessageDelayed(1500, 0);
        AppStart.idle(2);
        assertTrue(String.valueOf(ModelListener.mWindowMgr.getCurrentWindow()),
                ModelListener.mWindowMgr.getCurrentWindow() instanceof ManagementContentView);
    }

    /** An app's background message (WANT) is posted as a notification under its own tag and id. */
    @Test
    public void appMessageIsPostedUnderItsOwnId() {
        AppStart.startBehindLicence();
        Context context = RuntimeEnvironment.getApplication();
        MsgInfo info = new MsgInfo();
        info.id = 42;
        info.type = MsgType.WANT;
        info.title = "New level";
        info.iconId = "Play now";
        info.url = "http://127.0.0.1/game";
        List list = new ArrayList();
        list.add(info);

        BackgroundMessageManager.onReceiveBgMsg(list, context);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification("WANT", 42));
    }
}
