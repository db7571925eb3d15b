package com.uc.browser.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.MelvaLor.webkit.BrowserFrameEx;
import com.MelvaLor.webkit.WebView;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.UrlLoadParams;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.StoragePathHelper;
import com.uc.widget.dialog.TextBigButton;
import com.uc.widget.titlebar.TitleBarItem;
import com.uc.widget.toolbar.ToolbarItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Downloads, of files and of links for other downloaders, through the download dialog's own controls: its buttons, the file name row's
 * rename, the new-task dialog's folder button, a page file's header name and the empty-field notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NativeHost.ShadowNativeLibExtractor.class, NativeHost.ShadowServiceManagerBridge.class})
public class DownloadDialogJobTest {
    private static void start() {
        AppStart.backToMainWindow();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DownloadJobTest.bindDownloadService();
    }

    private static Dialog open(String url) {
        UrlLoadParams page = new UrlLoadParams();
        page.url = url;
        MessageDispatcher.sendMessage(1153, 0, 0, page);
        AppStart.idle(3);
        return ShadowDialog.getLatestDialog();
    }

    /** A tap on the view showing the text, or on the first of its parents that takes taps. */
    private static void tap(View root, String text) {
        View view = AppStart.find(root, AppStart.withText(text));
        while (!view.performClick()) {
            view = (View) view.getParent();
        }
        AppStart.idle(3);
    }

    private static void download(Dialog dialog) {
        dialog.findViewById(ReflectionHelpers.<Integer>getField(dialog, "highlightViewId")).performClick();
        AppStart.idle(3);
    }

    private static DownloadTaskData lastTask() {
        List<DownloadTaskData> tasks = DownloadTaskManager.getService().getActiveTasks();
        return tasks.get(tasks.size() - 1);
    }

    /** The new-task dialog of the download window's toolbar (40011), opened from the main menu's Downloads (10007). */
    private static Dialog newTask(List<EditText> fields) {
        AppStart.tap(AppStart.menuItem(10007));
        AppStart.idle(2);
        AppStart.find(AppStart.top(), v -> v instanceof ToolbarItem && ((ToolbarItem) v).itemId == 40011).performClick();
        AppStart.idle(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppStart.find(dialog.getWindow().getDecorView(), v -> v instanceof EditText && !fields.add((EditText) v));
        return dialog;
    }

    @Test
    public void theLinkDialogShowsOnlyButtonsThatAct() {
        start();
        Dialog dialog = open("ftp://127.0.0.1:9/b.txt");
        List<String> labels = new ArrayList<>();
        AppStart.find(dialog.getWindow().getDecorView(), v -> v instanceof TextBigButton
                && !labels.add(((TextView) AppStart.find(v, t -> t instanceof TextView)).getText().toString()));
        assertEquals(Arrays.asList(ThemeResources.getString(481), ThemeResources.getString(479)), labels);
        int tasks = DownloadTaskManager.getService().getActiveTasks().size();
        tap(dialog.getWindow().getDecorView(), ThemeResources.getString(479));
        assertFalse(dialog.isShowing());
        assertEquals(tasks, DownloadTaskManager.getService().getActiveTasks().size());
    }

    @Test
    public void aRenameInTheDialogNamesTheTask() {
        start();
        open("http://127.0.0.1:9/docs.html");
        Dialog dialog = open("http://127.0.0.1:9/docs/report.pdf");
        tap(dialog.getWindow().getDecorView(), "report.pdf");
        assertTrue(AppStart.top() instanceof FileChooseView);
        ((EditText) AppStart.find(AppStart.top(), v -> v instanceof EditText)).setText("annual report 2024.pdf");
        AppStart.find(AppStart.top(), v -> v instanceof TitleBarItem && ((TitleBarItem) v).itemId == 90004).performClick();
        AppStart.idle(3);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.find(dialog.getWindow().getDecorView(), AppStart.withText("annual report 2024.pdf")).isShown());
        download(dialog);
        assertEquals("annual report 2024.pdf", lastTask().getString("download_taskname"));
        assertEquals("http://127.0.0.1:9/docs.html", lastTask().getString("download_taskrefuri"));
    }

    @Test
    public void aFolderChosenInTheNewTaskDialogKeepsTheAddressAndTakesTheTask() {
        start();
        List<EditText> fields = new ArrayList<>();
        Dialog dialog = newTask(fields);
        fields.get(0).setText("http://127.0.0.1:9/get?id=7");
        fields.get(1).setText("pictures.zip");
        File folder = new File(StoragePathHelper.getSavePath(), "reports");
        folder.mkdirs();
        tap(dialog.getWindow().getDecorView(), StoragePathHelper.getSavePath());
        ListView list = (ListView) AppStart.find(AppStart.top(), v -> v instanceof ListView);
        int row = 0;
        while (AppStart.find(list.getChildAt(row), AppStart.withText("reports")) == null) {
            row++;
        }
        list.performItemClick(list.getChildAt(row), row, row);
        AppStart.idle(2);
        tap(AppStart.top(), "Choose");
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("http://127.0.0.1:9/get?id=7",
                ((EditText) AppStart.find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).getText().toString());
        assertTrue(AppStart.find(dialog.getWindow().getDecorView(), AppStart.withText(folder.getPath())).isShown());
        download(dialog);
        assertEquals("http://127.0.0.1:9/get?id=7", lastTask().getString("download_taskuri"));
        assertEquals("pictures.zip", lastTask().getString("download_taskname"));
        assertEquals(folder.getPath(), lastTask().getString("download_taskpath"));
    }

    @Test
    public void aPageFileIsNamedByItsHeaderElseByItsAddress() {
        start();
        open("http://127.0.0.1:9/files.html");
        // The engine reports each file for download (118) as it does for a response it doesn't show.
        BrowserFrameEx frame = (BrowserFrameEx) ((WebView) WebWindowHost.getCurrentWebWindow().getWebView()).getWebViewCore().getBrowserFrame();
        frame.download("http://127.0.0.1:9/get?id=42", "UA", "attachment; filename=\"q3-report.zip\"", "application/zip", 0L);
        AppStart.idle(3);
        download(ShadowDialog.getLatestDialog());
        assertEquals("q3-report.zip", lastTask().getString("download_taskname"));
        frame.download("http://127.0.0.1:9/files/q4-report.zip", "UA", null, "application/zip", 0L);
        AppStart.idle(3);
        download(ShadowDialog.getLatestDialog());
        assertEquals("q4-report.zip", lastTask().getString("download_taskname"));
    }

    @Test
    public void anEmptyAddressIsAskedFor() {
        start();
        List<EditText> fields = new ArrayList<>();
        Dialog dialog = newTask(fields);
        int tasks = DownloadTaskManager.getService().getActiveTasks().size();
        fields.get(0).setText("");
        fields.get(1).setText("x.bin");
        download(dialog);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("address"));
        assertEquals(tasks, DownloadTaskManager.getService().getActiveTasks().size());
    }
}
