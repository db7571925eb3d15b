package com.uc.browser.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.download.service.RemoteDownloadService;
import com.uc.framework.MessageDispatcher;
import com.uc.util.system.StoragePathHelper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 14, downloads: from the start behind the licence, the download manager (1121, tab 0) and a
 * download request (1173) through the download service. The system binds the service as it would
 * in its own process; its engine is the shell library's, which runs no task here, so the task
 * stays created and paused (1004) in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class DownloadJobTest {
    @Test
    public void requestedDownloadIsListed() throws Exception {
        AppStart.startBehindLicence();
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, RemoteDownloadService.class).setAction(RemoteDownloadService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, RemoteDownloadService.class),
                Robolectric.setupService(RemoteDownloadService.class).onBind(bind));
        MessageDispatcher.sendMessage(1121, 0, -1, 0L);
        AppStart.idle(2);
        assertTrue(AppStart.top() instanceof DownloadWindow);

        String url;
        try (ServerSocket local = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            url = "http://127.0.0.1:" + local.getLocalPort() + "/a.txt";
        }
        DownloadInfo2 request = new DownloadInfo2(url);
        request.fileName = "a.txt";
        request.savePath = StoragePathHelper.getDefaultDownloadPath();
        request.createDirectly = true;
        MessageDispatcher.sendMessage(1173, 0, 0, request);
        AppStart.idle(3);
        List<DownloadTaskData> tasks = DownloadTaskManager.getService().getActiveTasks();
        assertEquals(1, tasks.size());
        assertEquals(url, tasks.get(0).getString("download_taskuri"));
        assertEquals("a.txt", tasks.get(0).getString("download_taskname"));
        assertEquals(1004, tasks.get(0).getInt("download_state"));
    }
}
