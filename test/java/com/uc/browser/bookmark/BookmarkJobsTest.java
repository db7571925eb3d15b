package com.uc.browser.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.bookmark.async.BookmarkDatabase;
import com.uc.browser.bookmark.async.BookmarkManager;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.customview.wrapper.ViewHost;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.framework.BaseTabWindow;
import com.uc.framework.BottomBar;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.UrlLoadParams;
import com.uc.widget.TabWidget;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.toolbar.ToolbarItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The bookmark jobs, from the start behind the licence through the messages the menu and ext: commands send. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class BookmarkJobsTest {
    static void send(int what, int arg1, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = arg1;
        message.obj = obj;
        MessageDispatcher.send(message);
        AppStart.idle(3);
    }

    /** The id of the bookmark with the url in the root folder, once the worker has stored it (or removed it). */
    static long storedId(String url, boolean stored) {
        AppStart.waitFor(() -> (idInRoot(url) > 0) == stored);
        return idInRoot(url);
    }

    /** The id of the bookmark with the url in the root folder; -1 before the store's thread has opened its database with its first request. */
    private static long idInRoot(String url) {
        BookmarkDatabase database = BookmarkManager.getInstance().database;
        return database == null ? -1 : database.findBookmarkIdInParent(0, url);
    }

    static Bundle page(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        return bundle;
    }

    /** ext:open_bookmark_and_sync (1569) shows the bookmarks and history window on its bookmarks tab. */
    @Test
    public void bookmarksAndHistoryWindowOpens() {
        AppStart.startBehindLicence();
        send(1569, 0, null);
        BookmarkHistoryWindow window = (BookmarkHistoryWindow) ModelListener.mWindowMgr.getCurrentWindow();
        assertEquals(0, window.getCurrentIndex());
    }

    /**
     * The main menu bar's add bookmark (its left cell, as item 10001) on a page (1037): the add dialog offers the bookmarks among its places, and a tap
     * on that place stores the page in the default folder; two pages, two bookmarks.
     */
    @Test
    public void pagesAreBookmarkedFromTheMenu() throws Exception {
        AppStart.startBehindLicence();
        for (String url : new String[] {"http://127.0.0.1:9/one.html", "http://127.0.0.1:9/two.html"}) {
            AppStart.find(addDialog(url).getWindow().getDecorView(), v -> v instanceof SelectionItemWrapper
                    && ((SelectionItemView) ((SelectionItemWrapper) v).getView()).source == BookmarkSource.bookmark).performClick();
            assertTrue(url + " not stored", storedId(url, true) > 0);
        }
    }

    /**
     * The add dialog's Edit control (its title's edit button) opens the add window (1087) on the
     * page's title and address; the name typed there is the bookmark's once its save item is tapped.
     */
    @Test
    public void pageIsBookmarkedUnderATypedName() throws Exception {
        AppStart.startBehindLicence();
        AppStart.tap(addDialog("http://127.0.0.1:9/named.html").findViewById(AbstractDialog.editButtonId));
        assertTrue("no add window", AppStart.waitFor(() -> AppStart.top() instanceof AddBookmarkWindow));
        ((AddBookmarkWindow) AppStart.top()).nameEdit.setText("Named");
        AppStart.tap(BookmarkFolderJobTest.saveItem());
        long id = storedId("http://127.0.0.1:9/named.html", true);
        assertEquals("Named", BookmarkManager.getInstance().database.getNodeById(id).title);
    }

    /** The add dialog of a page loaded (1153), opened by the main menu bar's add bookmark (its left cell, as item 10001). */
    private static Dialog addDialog(String url) {
        UrlLoadParams request = new UrlLoadParams();
        request.url = url;
        MessageDispatcher.send(Message.obtain(null, 1153, request));
        AppStart.idle(2);
        Dialog before = ShadowDialog.getLatestDialog();
        AppStart.tap(AppStart.find(WebWindowHost.getCurrentWebWindow().getToolbar(),
                view -> view instanceof ToolbarItem && ((ToolbarItem) view).itemId == 30029));
        AppStart.tap(((BottomBar) AppStart.find(ModelListener.mPanelManager.getPanel(0), BottomBar.class::isInstance)).getChildAt(0));
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    /** A page added as a bookmark (1038) is stored in the folder the add dialog offers (the root at first). */
    @Test
    public void pageIsBookmarked() throws Exception {
        AppStart.startBehindLicence();
        send(1038, 0, page("Example", "http://example.test/page"));
        long id = storedId("http://example.test/page", true);
        assertTrue("bookmark not stored", id > 0);
    }

    /** Menu 10037 (1047): the shortcut dialog shows the page's title; OK asks the launcher for a shortcut that opens the page (INVOKE UCM_OPENURL). */
    @Test
    public void desktopShortcutIsRequested() throws Exception {
        AppStart.startBehindLicence();
        send(1047, 0, page("Example", "http://example.test/short"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no shortcut dialog", dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(DialogLayoutBuilder.BUTTON_YES).performClick();
        Intent shortcut = null;
        for (int i = 0; i < 300 && shortcut == null; i++) {
            Thread.sleep(10);
            AppStart.idle(1);
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            for (Intent intent : sent) {
                if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
                    shortcut = intent;
                }
            }
        }
        assertNotNull("no shortcut request", shortcut);
        assertEquals("Example", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent open = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals("com.MelvaLor.intent.action.INVOKE", open.getAction());
        assertEquals("UCM_OPENURL", open.getStringExtra("tp"));
    }

    /**
     * ext:speeddial (1376): the most visited window's second tab lists a page opened from the
     * address bar (1045, arg1 3), and a tap on the row's add icon puts the page on the home page's
     * launcher (1363).
     */
    @Test
    public void mostVisitedPageIsPutOnTheHomePage() {
        AppStart.startBehindLicence();
        Message visit = Message.obtain();
        visit.what = 1045;
        visit.arg1 = 3;
        visit.obj = new String[] {"Often", "http://often.test/"};
        MessageDispatcher.send(visit);
        send(1376, 0, null);
        BaseTabWindow window = (BaseTabWindow) ModelListener.mWindowMgr.getCurrentWindow();
        assertEquals("BookmarkMostVisitedWindow", window.getTag());
        // The first list is the bookmark tab's (BookmarkTopicView), the last the most visited tab.
        List<View> lists = all(window, v -> v instanceof BookmarkTabPanel);
        BookmarkTabPanel mostVisited = (BookmarkTabPanel) lists.get(lists.size() - 1);
        BookmarkItemData row = (BookmarkItemData) mostVisited.listView.getChildAt(0);
        assertEquals("http://often.test/", row.url);

        row.onLeftIconClick(0);
        AppStart.idle(2);
        assertTrue(LauncherAppCenterModel.hasRecordWithUrl("http://often.test/"));
    }

    /**
     * Edit mode (toolbar item 30003): select all (30049), then the delete item with the selection's
     * count (30050) asks to confirm, and the confirmed bookmarks leave the database.
     */
    @Test
    public void bookmarksSelectedInEditModeAreDeleted() throws Exception {
        AppStart.startBehindLicence();
        send(1038, 0, page("Gone", "http://example.test/gone"));
        storedId("http://example.test/gone", true);
        send(1569, 0, null);
        item(30003).performClick();
        AppStart.idle(1);
        assertTrue("edit list not in place of the pages, or a tab label squeezed", !all(AppStart.top(), v -> v instanceof ViewHost && v.isShown()).isEmpty()
                && all(AppStart.top(), v -> v.getParent() instanceof TabWidget.TabBar && (v.getWidth() == 0 || v instanceof ViewHost)).isEmpty());
        item(30049).performClick();
        item(30050).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(DialogLayoutBuilder.closeButtonId).performClick();
        assertTrue("bookmark still stored", storedId("http://example.test/gone", false) <= 0);
    }

    /** The views under the view that pass the test, in drawing order. */
    static List<View> all(View view, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (test.test(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) view).getChildAt(i), test));
        }
        return found;
    }

    /** The toolbar item with the id in the window on top. */
    static View item(int itemId) {
        return all(AppStart.top(), v -> v instanceof ToolbarItem && ((ToolbarItem) v).itemId == itemId).get(0);
    }
}
