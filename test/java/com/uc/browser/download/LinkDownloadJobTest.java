package com.uc.browser.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.UrlLoadParams;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * A link for another downloader (ftp://, as thunder/ed2k/magnet/flashget): opened as an
 * address (1153), the link handler hands it to the download window (1275), which asks with the
 * new-task dialog; its highlighted button creates the task in the download service. A plug-in link
 * asks for and queues the plug-in's download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class LinkDownloadJobTest {
    /** The start behind the licence, with mounted storage and the download service to bind. */
    private static void startWithTheDownloadService() {
        AppStart.startBehindLicence();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DownloadJobTest.bindDownloadService();
    }

    /**
     * A file a page links to: the web core reports it for download (118, the stand-in for a
     * type it doesn't show) to the window's download listener, which asks with the new-task dialog
     * under the file's name; its highlighted button creates the task, referred by the page, and the
     * page stays.
     */
    @Test
    public void aFileTheEngineReportsBecomesADownloadTask() {
        startWithTheDownloadService();
        UrlLoadParams page = new UrlLoadParams();
        page.url = "http://127.0.0.1:9/files.html";
        MessageDispatcher.sendMessage(1153, 0, 0, page);
        AppStart.idle(1);
        UrlLoadParams file = new UrlLoadParams();
        file.url = "http://127.0.0.1:9/app/reader.apk";
        MessageDispatcher.sendMessage(1153, 0, 0, file);
        AppStart.idle(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.find(dialog.getWindow().getDecorView(), AppStart.withText("reader.apk")).isShown());
        dialog.findViewById(ReflectionHelpers.<Integer>getField(dialog, "highlightViewId")).performClick();
        AppStart.idle(3);
        List<DownloadTaskData> tasks = DownloadTaskManager.getService().getActiveTasks();
        DownloadTaskData task = tasks.get(tasks.size() - 1);
        assertEquals(file.url, task.getString("download_taskuri"));
        assertEquals("reader.apk", task.getString("download_taskname"));
        assertEquals(page.url, task.getString("download_taskrefuri"));
        assertEquals(page.url, WebWindowHost.getCurrentWebWindow().getCurrentUrl());
    }

    @Test
    public void linkForAnotherDownloaderBecomesADownloadTask() {
        startWithTheDownloadService();

        UrlLoadParams link = new UrlLoadParams();
        link.url = "ftp://127.0.0.1:9/a.txt";
        MessageDispatcher.sendMessage(1153, 0, 0, link);
        AppStart.idle(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ReflectionHelpers.<Integer>getField(dialog, "highlightViewId")).performClick();
        AppStart.idle(3);
        List<DownloadTaskData> tasks = DownloadTaskManager.getService().getActiveTasks();
        assertEquals(1, tasks.size());
        assertEquals(link.url, tasks.get(0).getString("download_taskuri"));
        assertEquals("a.txt", tasks.get(0).getString("download_taskname"));

        // An ed2k link's name is its |file| part; a magnet link's (no "://") its dn= part. Each
        // reaches the new-task dialog with its name shown.
        String[][] links = {{"ed2k://|file|film.avi|1024|0123456789ABCDEF0123456789ABCDEF|/", "film.avi"},
                {"magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567&dn=album.zip", "album.zip"}};
        for (String[] each : links) {
            link.url = each[0];
            MessageDispatcher.sendMessage(1153, 0, 0, link);
            AppStart.idle(3);
            dialog = ShadowDialog.getLatestDialog();
            assertNotNull(AppStart.find(dialog.getWindow().getDecorView(), AppStart.withText(each[1])));
            dialog.findViewById(ReflectionHelpers.<Integer>getField(dialog, "highlightViewId")).performClick();
            AppStart.idle(3);
            tasks = DownloadTaskManager.getService().getActiveTasks();
            assertEquals(each[0], tasks.get(tasks.size() - 1).getString("download_taskuri"));
            assertEquals(each[1], tasks.get(tasks.size() - 1).getString("download_taskname"));
        }

        // A plug-in link (ext:dl_plugin_by_cd:NAME) asks before it downloads the plug-in; OK queues
        // the plug-in's download.
        link.url = "ext:dl_plugin_by_cd:bdvideoplugin";
        MessageDispatcher.sendMessage(1153, 0, 0, link);
        AppStart.idle(3);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.uc.widget.dialog.AbstractDialog.closeButtonId).performClick();
        AppStart.idle(2);
        java.util.Map<String, ?> plugins = ReflectionHelpers.getField(
                com.uc.browser.navigation.model.PluginTaskRegistry.getInstance(), "tasks");
        assertTrue(plugins.containsKey("bdvideoplugin"));
    }
}
