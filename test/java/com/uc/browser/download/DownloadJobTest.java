package com.uc.browser.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc.browser.AppStart;
import com.uc.browser.BrowserController;
import com.uc.browser.NativeHost;
import com.uc.browser.download.service.DownloadServiceStore;
import com.uc.browser.download.service.RemoteDownloadService;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.framework.MessageDispatcher;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Downloads: from the start behind the licence, a page's file download (1173, asked with the
 * new-task dialog) through the download service, then listed by the download manager (1121, tab 0).
 * The system binds the service as it would in its own process; its engine is the shell library's,
 * which runs no task here, so the task stays created and paused (1004) in the list; deleting it
 * from the row's context menu removes it there (the engine's delete action, NativeHost). The
 * window's toolbar makes two tasks from the new-task dialog and clears them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NativeHost.ShadowNativeLibExtractor.class, NativeHost.ShadowServiceManagerBridge.class})
public class DownloadJobTest {
    /** The system binds the download service as it would in its own process. */
    public static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, RemoteDownloadService.class).setAction(RemoteDownloadService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, RemoteDownloadService.class),
                Robolectric.setupService(RemoteDownloadService.class).onBind(bind));
    }

    @Test
    public void requestedDownloadIsListed() throws Exception {
        AppStart.startBehindLicence();
        bindDownloadService();

        String url;
        try (ServerSocket local = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            url = "http://127.0.0.1:" + local.getLocalPort() + "/a.txt";
        }
        // The page's answer is a file: the engine hands it to the window (WebWindowDownloadListener),
        // which asks for it (1173); the new-task dialog's highlighted button creates the task.
        WebWindowHost host = BrowserController.getInstance().shellWindow;
        host.onDownloadRequested(url, "UA", "attachment; filename=a.txt", "text/plain", 5L, false, false, null, "page",
                host.getCurrentWebWindow());
        AppStart.idle(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ReflectionHelpers.<Integer>getField(dialog, "highlightViewId")).performClick();
        AppStart.idle(3);
        List<DownloadTaskData> tasks = DownloadTaskManager.getService().getActiveTasks();
        assertEquals(1, tasks.size());
        assertEquals(url, tasks.get(0).getString("download_taskuri"));
        assertEquals("a.txt", tasks.get(0).getString("download_taskname"));
        assertEquals(1004, tasks.get(0).getInt("download_state"));

        // The download manager then lists it.
        MessageDispatcher.sendMessage(1121, 0, -1, 0L);
        AppStart.idle(3);
        assertTrue(AppStart.top() instanceof DownloadWindow);
        assertTrue(find(AppStart.top(), "a.txt") != null);

        // A task created while the window is open shows in its list without reopening it.
        host.onDownloadRequested(url.replace("a.txt", "b.txt"), "UA", "attachment; filename=b.txt", "text/plain", 5L,
                false, false, null, "page", host.getCurrentWebWindow());
        AppStart.idle(3);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ReflectionHelpers.<Integer>getField(dialog, "highlightViewId")).performClick();
        AppStart.idle(3);
        assertEquals(2, DownloadTaskManager.getService().getActiveTasks().size());
        assertTrue(find(AppStart.top(), "b.txt") != null);

        // Deleted through the row's context menu (long press, delete 20032) and its confirmation:
        // the service's engine removes the task, and the row goes.
        View row = find(AppStart.top(), "a.txt");
        while (!row.performLongClick()) {
            row = (View) row.getParent();
        }
        Dialog menu = ShadowDialog.getLatestDialog();
        android.widget.ListView items = ReflectionHelpers.getField(menu, "listView");
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItemId(i) == 20032) {
                items.performItemClick(null, i, 20032);
            }
        }
        AppStart.idle(1);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.uc.widget.dialog.AbstractDialog.closeButtonId).performClick();
        AppStart.idle(3);
        assertEquals(1, DownloadServiceStore.getInstance().taskStore.getCount("data_downlaod"));
        assertEquals(1, DownloadTaskManager.getService().getActiveTasks().size());
        assertTrue(find(AppStart.top(), "a.txt") == null);

        // The window's toolbar: new task (40011) opens the new-task dialog, whose address and typed
        // name make the task; clear (40010) and its confirmation delete every unfinished task.
        for (String name : new String[] {"first.bin", "second.bin"}) {
            toolbarItem(40011).performClick();
            AppStart.idle(2);
            dialog = ShadowDialog.getLatestDialog();
            List<android.widget.EditText> fields = new java.util.ArrayList<>();
            AppStart.find(dialog.getWindow().getDecorView(), v -> v instanceof android.widget.EditText && !fields.add((android.widget.EditText) v));
            fields.get(0).setText(url.replace("a.txt", "get?" + name));
            fields.get(1).setText(name);
            dialog.findViewById(ReflectionHelpers.<Integer>getField(dialog, "highlightViewId")).performClick();
            AppStart.idle(3);
            assertTrue(find(AppStart.top(), name) != null);
        }
        tasks = DownloadTaskManager.getService().getActiveTasks();
        assertEquals(3, tasks.size());
        assertEquals("second.bin", tasks.get(2).getString("download_taskname"));
        assertEquals(url.replace("a.txt", "get?second.bin"), tasks.get(2).getString("download_taskuri"));
        toolbarItem(40010).performClick();
        AppStart.idle(2);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ReflectionHelpers.<Integer>getField(dialog, "highlightViewId")).performClick();
        AppStart.idle(3);
        assertEquals(0, DownloadTaskManager.getService().getActiveTasks().size());
        assertTrue(!find(AppStart.top(), "first.bin").getGlobalVisibleRect(new android.graphics.Rect()));
    }

    private static View toolbarItem(int id) {
        return AppStart.find(((com.uc.framework.BaseTabWindow) AppStart.top()).getToolbar2(),
                v -> v instanceof com.uc.widget.toolbar.ToolbarItem && ((com.uc.widget.toolbar.ToolbarItem) v).itemId == id);
    }

    private static View find(View view, String text) {
        View found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }
}
