package com.uc.addon.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;

import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.addon.sdk.remote.protocol.ScreenshotCallbackArg;
import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.browser.download.DownloadJobTest;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.framework.AddonManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * An add-on's requests, as they run once its permission holds (ActionTask): a screenshot of the
 * page, and pausing and starting one of the browser's downloads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NativeHost.ShadowNativeLibExtractor.class, AddonRequestTest.RecordingServiceManagerBridge.class})
public class AddonRequestTest {
    /** The download engine's stand-in, which also notes each action the service asks of it. */
    @Implements(com.MelvaLor.jnibridge.ServiceManagerBridge.class)
    public static class RecordingServiceManagerBridge extends NativeHost.ShadowServiceManagerBridge {
        static final List<String> ACTIONS = new ArrayList<>();

        @Override
        @Implementation
        protected boolean native_handleAction(byte[] serviceName, byte[] action) {
            ACTIONS.add(new String(action, java.nio.charset.StandardCharsets.UTF_8));
            return super.native_handleAction(serviceName, action);
        }
    }

    private static AddonAdapter adapter() {
        return ReflectionHelpers.getField(AddonManager.getInstance(), "adapterHost");
    }

    @Test
    public void screenshotIsWrittenForTheAddon() throws Exception {
        AppStart.startBehindLicence();
        final Bundle[] heard = new Bundle[1];
        IValueCallback callback = new IValueCallback.Stub() {
            @Override
            public void onReceiveValue(Bundle bundle) {
                heard[0] = bundle;
            }
        };
        new ActionTask(adapter(), "action_get_browser_screenshot", null, callback).onComplete();

        ScreenshotCallbackArg arg = new ScreenshotCallbackArg();
        arg.fromBundle(heard[0]);
        assertTrue(arg.path != null && new File(arg.path).length() > 0);
    }

    @Test
    public void pauseAndStartReachTheDownload() throws Exception {
        AppStart.startBehindLicence();
        DownloadJobTest.bindDownloadService();
        BrowserController.getInstance().shellWindow.onDownloadRequested("http://localhost:9/a.txt", "UA",
                "attachment; filename=a.txt", "text/plain", 5L, false, false, null, "page",
                BrowserController.getInstance().shellWindow.getCurrentWebWindow());
        AppStart.idle(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ReflectionHelpers.<Integer>getField(dialog, "highlightViewId")).performClick();
        AppStart.idle(3);
        Bundle task = new Bundle();
        task.putInt("taskId", ((com.uc.browser.download.DownloadTaskData) DownloadTaskManager.getService().getActiveTasks().get(0)).getInt("download_taskid"));

        RecordingServiceManagerBridge.ACTIONS.clear();
        new ActionTask(adapter(), "action_pause_download_task", task, null).onComplete();
        AppStart.idle(2);
        assertEquals("[download_act_pause_task]", RecordingServiceManagerBridge.ACTIONS.toString());

        RecordingServiceManagerBridge.ACTIONS.clear();
        new ActionTask(adapter(), "action_start_download_task", task, null).onComplete();
        AppStart.idle(2);
        assertEquals("[download_act_start_task]", RecordingServiceManagerBridge.ACTIONS.toString());
    }
}
