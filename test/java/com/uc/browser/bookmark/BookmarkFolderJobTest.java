package com.uc.browser.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.bookmark.async.BookmarkManager;
import com.uc.browser.channel.base.BookmarkItem;
import com.uc.customview.BaseView;
import com.uc.customview.wrapper.ViewHost;
import com.uc.framework.WindowView;
import com.uc.widget.titlebar.TitleBarItem;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Bookmark folders and editing through the bookmark window's own controls. A class of its own: the
 * bookmark list wires its long press only while the window is not in edit mode, which the other
 * bookmark jobs leave it in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class BookmarkFolderJobTest {
    /**
     * Edit mode's new folder item (30015) opens the folder page (1824), whose save item refuses a
     * blank name and makes the folder named; a tap on a bookmark's row in edit mode opens it for
     * editing (1087), where a new title is typed and the new folder chosen on the position page, and
     * the save item stores both.
     */
    @Test
    public void bookmarkIsRenamedAndMovedIntoANewFolder() throws Exception {
        AppStart.startBehindLicence();
        BookmarkJobsTest.send(1038, 0, BookmarkJobsTest.page("Moved", "http://example.test/moved"));
        long id = BookmarkJobsTest.storedId("http://example.test/moved", true);
        BookmarkJobsTest.send(1569, 0, null);
        BookmarkJobsTest.item(30003).performClick();
        AppStart.idle(1);
        BookmarkJobsTest.item(30015).performClick();
        waitFor(AddBookmarkPage.class);
        saveItem().performClick();
        assertEquals("blank folder made", -1, waitForFolder("", 30));
        BookmarkJobsTest.item(30015).performClick();
        waitFor(AddBookmarkPage.class);
        ((EditText) AppStart.find(AppStart.top(), EditText.class::isInstance)).setText("Folder");
        saveItem().performClick();
        long folder = waitForFolder("Folder", 300);
        assertTrue("no folder", folder > 0);

        BookmarkJobsTest.item(30051).performClick();
        AppStart.idle(1);
        ViewHost list = (ViewHost) AppStart.find(AppStart.top(), v -> v instanceof ViewHost && v.isShown() && ((ViewHost) v).baseView instanceof BookmarkListView);
        BookmarkListView rows = (BookmarkListView) list.baseView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof BookmarkItemView && ((BookmarkItemView) rows.getChildAt(i)).bookmarkId == id) {
                int[] at = new int[2];
                list.getLocationInWindow(at);
                BaseView row = rows.getChildAt(i);
                rows.scrollToPosition(i); // as a swipe brings the row into the list's view
                press(at[0] + row.getWidth() / 2, at[1] + row.getY() + rows.scrollY + row.getHeight() / 2);
            }
        }
        ListView menu = (ListView) AppStart.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class::isInstance);
        for (int i = 0; i < menu.getCount(); i++) {
            if (menu.getItemIdAtPosition(i) == 30009) {
                menu.performItemClick(menu.getChildAt(i), i, 30009);
            }
        }
        AddBookmarkWindow window = (AddBookmarkWindow) waitFor(AddBookmarkWindow.class);
        window.nameEdit.setText("Renamed");
        AppStart.find(window, PositionItemView.class::isInstance).performClick();
        ListView folders = (ListView) AppStart.find(waitFor(PositionChoiceWindow.class), ListView.class::isInstance);
        // The folder rows come from the bookmark store's thread: the new folder's row is tapped once it shows.
        View row = null;
        for (int round = 0; round < 300 && row == null; round++) {
            for (int i = 0; i < folders.getChildCount() && row == null; i++) {
                if (AppStart.find(folders.getChildAt(i), AppStart.withText("Folder")) != null) {
                    row = folders.getChildAt(i);
                    folders.performItemClick(row, folders.getFirstVisiblePosition() + i, folders.getItemIdAtPosition(folders.getFirstVisiblePosition() + i));
                }
            }
            if (row == null) {
                Thread.sleep(10);
                AppStart.idle(1);
            }
        }
        assertNotNull("no row of the new folder", row);
        waitFor(AddBookmarkWindow.class);
        saveItem().performClick();
        BookmarkItem node = null;
        for (int i = 0; i < 300 && (node == null || node.parentId != folder); i++) {
            Thread.sleep(10);
            AppStart.idle(1);
            node = BookmarkManager.getInstance().database.getNodeById(id);
        }
        assertEquals("Renamed", node.title);
        assertEquals(folder, node.parentId);
    }

    /** A finger held on the window at x, y for a long press. */
    private static void press(float x, float y) {
        View root = AppStart.top().getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.idle(1);
    }

    /** The window of the type, once the worker's answers have put it on top. */
    private static WindowView waitFor(Class<? extends WindowView> type) throws InterruptedException {
        for (int i = 0; i < 300 && !type.isInstance(AppStart.top()); i++) {
            Thread.sleep(10);
            AppStart.idle(1);
        }
        return AppStart.top();
    }

    /** The id of the root's folder with the title once stored, or -1 after the rounds given. */
    private static long waitForFolder(String title, int rounds) throws InterruptedException {
        long folder = BookmarkManager.getInstance().database.findFolderId(0, title);
        for (int i = 0; i < rounds && folder <= 0; i++) {
            Thread.sleep(10);
            AppStart.idle(1);
            folder = BookmarkManager.getInstance().database.findFolderId(0, title);
        }
        return folder;
    }

    /** The save item (90004) of the title bar of the window on top. */
    private static View saveItem() {
        return BookmarkJobsTest.all(AppStart.top(), v -> v instanceof TitleBarItem && (((TitleBarItem) v).id == 90004 || ((TitleBarItem) v).itemId == 90004)).get(0);
    }

}
