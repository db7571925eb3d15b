package com.uc.browser.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.bookmark.async.BookmarkManager;
import com.uc.customview.wrapper.ViewHost;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.titlebar.TitleBarItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
     * cleared name with its toast and makes the folder named; a bookmark dragged by its handle above
     * the other is listed there once Done (30051) leaves edit mode; a long press on its row, then
     * Edit (30009), opens it for editing (1087), where a new title is typed and the new folder chosen
     * on the position page that a tap on its Folder row opens, and the save item stores both: the
     * list leaves the root and shows the bookmark, renamed, in the folder; there its long press
     * menu's Delete (30008), confirmed with Delete, takes it off the list, while the other bookmark,
     * whose Delete was answered with Cancel before, stays stored.
     */
    @Test
    public void bookmarkIsRenamedAndMovedIntoANewFolder() throws Exception {
        AppStart.startBehindLicence();
        BookmarkJobsTest.send(1038, 0, BookmarkJobsTest.page("Moved", "http://example.test/moved"));
        BookmarkJobsTest.storedId("http://example.test/moved", true);
        BookmarkJobsTest.send(1038, 0, BookmarkJobsTest.page("Upper", "http://example.test/upper"));
        BookmarkJobsTest.storedId("http://example.test/upper", true);
        BookmarkJobsTest.send(1569, 0, null);
        BookmarkJobsTest.item(30003).performClick();
        AppStart.idle(1);
        BookmarkJobsTest.item(30015).performClick();
        assertTrue(AppStart.waitFor(() -> AppStart.top() instanceof AddBookmarkPage));
        ((EditText) AppStart.find(AppStart.top(), EditText.class::isInstance)).setText("");
        saveItem().performClick();
        assertEquals(ThemeResources.getString(2367), ShadowToast.getTextOfLatestToast());
        assertTrue(AppStart.waitFor(() -> AppStart.top() instanceof BookmarkHistoryWindow));
        BookmarkJobsTest.item(30015).performClick();
        assertTrue(AppStart.waitFor(() -> AppStart.top() instanceof AddBookmarkPage));
        ((EditText) AppStart.find(AppStart.top(), EditText.class::isInstance)).setText("Folder");
        saveItem().performClick();
        // The store takes requests in turn: once "Folder" is there, a folder of the blank save would be too.
        assertTrue("no folder", AppStart.waitFor(() -> BookmarkManager.getInstance().database.findFolderId(0, "Folder") > 0));
        assertEquals("blank folder made", -1, BookmarkManager.getInstance().database.findFolderId(0, ""));

        // The edit list shows the new folder once the store's thread has answered, and keeps its rows from then on.
        assertTrue(AppStart.waitFor(() -> row("Folder") != null && row("Moved") != null && row("Upper") != null && row("Upper").getY() < row("Moved").getY()));
        dragAbove(row("Moved"), row("Upper"));
        BookmarkJobsTest.item(30051).performClick();
        assertTrue("old order listed", AppStart.waitFor(() -> list() != null && !(list().baseView instanceof AnimatedBookmarkListView)
                && row("Moved") != null && row("Upper") != null && row("Moved").getY() < row("Upper").getY()));
        touch(row("Moved"), 1000);
        menuItem(30009);
        assertTrue(AppStart.waitFor(() -> AppStart.top() instanceof AddBookmarkWindow));
        AddBookmarkWindow window = (AddBookmarkWindow) AppStart.top();
        window.nameEdit.setText("Renamed");
        AppStart.tap(AppStart.find(window, PositionItemView.class::isInstance));
        // The folder rows come from the bookmark store's thread, and so does the chosen folder's
        // node, which the edit window shows on its position row before its save item sends it.
        assertTrue(AppStart.waitFor(() -> AppStart.top() instanceof PositionChoiceWindow
                && AppStart.find(AppStart.top(), AppStart.withText("Folder")) != null));
        ListView folders = (ListView) AppStart.find(AppStart.top(), ListView.class::isInstance);
        int position = folders.getPositionForView(AppStart.find(folders, AppStart.withText("Folder")));
        folders.performItemClick(folders.getChildAt(position - folders.getFirstVisiblePosition()), position, folders.getItemIdAtPosition(position));
        assertTrue("choice not shown", AppStart.waitFor(() -> AppStart.top() == window
                && AppStart.find(window, AppStart.withText(ThemeResources.getString(2363) + "Folder")) != null));
        saveItem().performClick();
        assertTrue("still listed in the root", AppStart.waitFor(() -> row("Moved") == null && row("Renamed") == null && row("Folder") != null));
        delete("Upper", 261);
        touch(row("Folder"), 50);
        assertTrue("not listed in the folder", AppStart.waitFor(() -> row("Renamed") != null));
        delete("Renamed", 358);
        assertTrue("deleted, still listed", AppStart.waitFor(() -> row("Renamed") == null));
        // The store takes requests in turn: the kept bookmark would have gone before this one.
        assertTrue("kept, but deleted", BookmarkManager.getInstance().database.findBookmarkIdInParent(0, "http://example.test/upper") > 0);
    }

    /** A long press on the row, its menu's Delete (30008), and a tap on the confirm's button that shows the text. */
    private static void delete(String title, int button) {
        touch(row(title), 1000);
        menuItem(30008);
        AppStart.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AppStart.withText(ThemeResources.getString(button))).performClick();
    }

    /**
     * A finger on the row's handle (its right end) in the shown list, moved up onto the top of the
     * row given and lifted. The rows place their handles as they are drawn, which starts the edit
     * list's slide-in, during which it takes no touches: the list is drawn and the slide played out.
     */
    private static void dragAbove(BookmarkItemView row, BookmarkItemView above) {
        list().draw(new Canvas(Bitmap.createBitmap(list().getWidth(), list().getHeight(), Bitmap.Config.ARGB_8888)));
        AppStart.idle(1);
        int[] at = new int[2];
        list().getLocationInWindow(at);
        float x = at[0] + list().getWidth() - 2;
        float from = at[1] + row.getY() + row.getHeight() / 2f;
        float to = at[1] + above.getY();
        View root = list().getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 30 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
            AppStart.idle(1);
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, x, to, 0));
        AppStart.idle(1);
    }

    /** Taps the item with the id in the long press menu shown. */
    private static void menuItem(long id) {
        ListView menu = (ListView) AppStart.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class::isInstance);
        for (int i = 0; i < menu.getCount(); i++) {
            if (menu.getItemIdAtPosition(i) == id) {
                menu.performItemClick(menu.getChildAt(i), i, id);
            }
        }
    }

    /** The shown bookmark list's row with the title; null where none is. */
    private static BookmarkItemView row(String title) {
        BookmarkListView rows = list() == null ? null : (BookmarkListView) list().baseView;
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof BookmarkItemView && title.equals(((BookmarkItemView) rows.getChildAt(i)).title)) {
                return (BookmarkItemView) rows.getChildAt(i);
            }
        }
        return null;
    }

    /** A finger on the row's middle in the shown bookmark list, lifted after the time given. */
    private static void touch(BookmarkItemView row, long heldMillis) {
        ViewHost list = list();
        AppStart.touch(list, row.getWidth() / 2f, row.getY() + ((BookmarkListView) list.baseView).scrollY + row.getHeight() / 2f, heldMillis);
    }

    /** The bookmark list shown in the window on top. */
    private static ViewHost list() {
        return (ViewHost) AppStart.find(AppStart.top(), v -> v instanceof ViewHost && v.isShown() && ((ViewHost) v).baseView instanceof BookmarkListView);
    }

    /** The save item (90004) of the title bar of the window on top. */
    static View saveItem() {
        return BookmarkJobsTest.all(AppStart.top(), v -> v instanceof TitleBarItem && (((TitleBarItem) v).id == 90004 || ((TitleBarItem) v).itemId == 90004)).get(0);
    }

}
