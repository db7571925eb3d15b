package com.uc.browser.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.file.dialog.FileCommandListener;
import com.uc.browser.filemanager.model.FileItem;
import com.uc.browser.filebrowser.FileBrowserWindow;
import com.uc.browser.filemanager.view.ClassificationItemView;
import com.uc.browser.launcherlisteners.RecentPaths;
import com.uc.browser.filemanager.view.FileManagerPanel;
import com.uc.framework.MessageDispatcher;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.util.system.StoragePathHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The file manager: the download window's file tab (1121, arg1 1) on a device whose
 * storage is mounted, a category opened from it (its folders counted and listed), its download folder opened, and two of its
 * files renamed and deleted from their rows' context menus (the list shows each change) and one opened (command 2); and the
 * storages browsed from the
 * file tab's home item. Each test goes back to the main window of the class's one start first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
// The rows' context menu is one popup for the program's life: its test runs in the first environment.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FileManagerJobTest {
    /** The system's media store, which the file manager's scan reads: the files of the download folder. */
    public static class MediaHost extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor files = new MatrixCursor(new String[] {"_data", "_size", "date_modified"});
            File[] list = new File(StoragePathHelper.getDefaultDownloadPath()).listFiles();
            for (File file : list == null ? new File[0] : list) {
                files.addRow(new Object[] {file.getPath(), file.length(), file.lastModified() / 1000});
            }
            return files;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    private static boolean shows(View view, String text) {
        return AppStart.find(view, AppStart.withText(text)) != null;
    }

    private static void tapCategory(View view, byte kind) {
        if (view instanceof ClassificationItemView && ((FileItem) ReflectionHelpers.getField(view, "itemInfo")).kind == kind) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tapCategory(((ViewGroup) view).getChildAt(i), kind);
        }
    }

    /** A long press on the list's row that shows the name, then the item of its context menu. */
    private static void menu(String name, int item) {
        ListView list = (ListView) AppStart.find(AppStart.top(), v -> v instanceof ListView);
        int position = 0;
        while (!shows(list.getChildAt(position), name)) {
            position++;
        }
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        AppStart.idle(1);
        ListView items = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "listView");
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItemId(i) == item) {
                items.performItemClick(null, i, item);
            }
        }
        AppStart.idle(1);
    }

    private static void confirm(String typed) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (typed != null) {
            ((EditText) AppStart.find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText(typed);
        }
        dialog.findViewById(ReflectionHelpers.<Integer>getField(dialog, "highlightViewId")).performClick();
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            AppStart.idle(1);
        }
    }

    @Test
    public void downloadedFilesAreRenamedAndDeleted() throws Exception {
        AppStart.backToMainWindow();
        Robolectric.setupContentProvider(MediaHost.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(StoragePathHelper.getDefaultDownloadPath());
        dir.mkdirs();
        for (String name : new String[] {"note.txt", "plan.txt"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write("hello".getBytes("UTF-8"));
            }
        }
        // Straight to the file tab, as ext:file_management opens it from a fresh start (the web core the scan logs to not yet up).
        MessageDispatcher.sendMessage(1121, 1, -1, 0L);
        AppStart.idle(3);
        tapCategory(AppStart.top(), (byte) 5);
        // The documents are listed by folder: the title, the category's name, counts one, the download folder, and its row shows its name.
        assertTrue(AppStart.waitFor(() -> shows(AppStart.top(), "Documents(1)") && shows(AppStart.top(), dir.getName())));
        assertTrue(AppStart.top() instanceof FileManagerPanel);
        ListView folders = (ListView) AppStart.find(AppStart.top(), v -> v instanceof ListView);
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        AppStart.waitFor(() -> shows(AppStart.top(), "plan.txt"));
        assertTrue(shows(AppStart.top(), "note.txt"));

        // An empty name is refused, and the notice says so.
        menu("note.txt", 20074);
        confirm("");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("empty"));

        // Each row's context menu renames it (20074, its dialog's name field) and the list shows the new name.
        menu("note.txt", 20074);
        confirm("memo.txt");
        menu("plan.txt", 20074);
        confirm("list.txt");
        assertTrue(AppStart.waitFor(() -> shows(AppStart.top(), "memo.txt") && shows(AppStart.top(), "list.txt")));
        assertTrue(new File(dir, "memo.txt").exists() && new File(dir, "list.txt").exists());
        assertFalse(new File(dir, "note.txt").exists() || new File(dir, "plan.txt").exists());
        assertFalse(shows(AppStart.top(), "note.txt") || shows(AppStart.top(), "plan.txt"));

        // Opened from the list (command 2): the download controller hands it on (1198, 1293) to the app that views it.
        FileCommandListener controller = ReflectionHelpers.getField(AppStart.top(), "controller");
        FileItem memo = new FileItem();
        memo.path = new File(dir, "memo.txt").getPath();
        controller.onCommand(2, memo);
        AppStart.idle(2);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(new File(dir, "memo.txt")), view.getData());

        // Deleted (20073, confirmed): the files go and so do their rows.
        menu("memo.txt", 20073);
        confirm(null);
        menu("list.txt", 20073);
        confirm(null);
        assertTrue(AppStart.waitFor(() -> !shows(AppStart.top(), "memo.txt") && !shows(AppStart.top(), "list.txt")));
        assertFalse(new File(dir, "memo.txt").exists() || new File(dir, "list.txt").exists());
    }

    /** An AAC song in the download folder is counted and listed under Music. */
    @Test
    public void musicListsTheAacSongs() throws Exception {
        AppStart.backToMainWindow();
        Robolectric.setupContentProvider(MediaHost.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(StoragePathHelper.getDefaultDownloadPath());
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "song.aac"))) {
            out.write("sound".getBytes("UTF-8"));
        }
        MessageDispatcher.sendMessage(1121, 1, -1, 0L);
        AppStart.idle(3);
        tapCategory(AppStart.top(), (byte) 3);
        assertTrue(AppStart.waitFor(() -> shows(AppStart.top(), "Music(1)") && shows(AppStart.top(), "song.aac")));
    }

    @Test
    public void theFileTabsHomeItemBrowsesTheStorages() {
        AppStart.backToMainWindow();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = new File((String) RecentPaths.getInstance().getPaths().get(0));
        root.setLastModified(1000000000000L);
        MessageDispatcher.sendMessage(1121, 1, -1, 0L);
        AppStart.idle(3);
        // The file tab's toolbar item 60001 (Browse storage) asks the file browser (1428) for the storage root, which lists the storages.
        AppStart.tap(AppStart.find(AppStart.top(), v -> v instanceof ToolbarItem && ((ToolbarItem) v).itemId == 60001));
        AppStart.idle(3);
        assertTrue(AppStart.top() instanceof FileBrowserWindow);
        String storage = (String) RecentPaths.getInstance().getPaths().get(0);
        assertTrue(shows(AppStart.top(), new File(storage).getName()));
        // The storage's row counts its items, and listing it leaves its modified time as it was.
        assertTrue(AppStart.find(AppStart.top(), v -> v instanceof android.widget.TextView
                && ((android.widget.TextView) v).getText().toString().matches("\\d+ files")) != null);
        assertEquals(1000000000000L, root.lastModified());
    }
}
