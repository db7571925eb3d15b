package com.uc.browser.bookmark.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.MelvaLor.app.AppContext;
import com.uc.browser.bookmark.BookmarkNode;
import com.ucweb.data.DataStore;
import com.ucweb.data.NativeDataBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the bookmark database's worker keeps when bookmarks and folders are added, renamed and chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"com.ucweb.", "com.MelvaLor.jnibridge."})
public class BookmarkManagerTest {
    /** Keeps each reply the worker sends back on the main thread. */
    static final class Replies extends BookmarkCallback {
        BookmarkRequest request;
        BookmarkNode node;

        @Override
        public void onAdded(BookmarkRequest r) {
            request = r;
        }

        @Override
        protected void onMoved(BookmarkRequest r) {
            request = r;
        }

        @Override
        protected void onUpdated(BookmarkRequest r) {
            request = r;
        }

        @Override
        protected void onRemoved(BookmarkRequest r) {
            request = r;
        }

        @Override
        protected void onNodeLoaded(BookmarkNode n) {
            node = n;
        }
    }

    private BookmarkManager manager;

    @Before
    public void setUp() {
        // The app's context is its activity: the database hands work back to the UI thread through it.
        AppContext.context = Robolectric.buildActivity(Activity.class).setup().get();
        // As the start does; the native shell is not on this host, so its data store holds no account.
        DataStore.init(new NativeDataBackend());
        manager = BookmarkManager.getInstance();
    }

    /** Waits for the worker's reply to reach the main thread. */
    private static <T> T await(Replies replies, boolean forNode) throws InterruptedException {
        for (int i = 0; i < 500 && (forNode ? replies.node : replies.request) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Object reply = forNode ? replies.node : replies.request;
        assertNotNull("no reply from the bookmark worker", reply);
        @SuppressWarnings("unchecked")
        T result = (T) reply;
        return result;
    }

    private BookmarkRequest createFolder(long parent, String title) throws InterruptedException {
        Replies replies = new Replies();
        BookmarkRequest request = new BookmarkRequest();
        request.replyTarget = replies;
        request.parentId = parent;
        request.title = title;
        manager.handler.sendMessage(manager.handler.obtainMessage(5, request));
        return await(replies, false);
    }

    private BookmarkRequest add(long parent, String url, String title) throws InterruptedException {
        Replies replies = new Replies();
        manager.queueCreate(parent, url, title, replies);
        return await(replies, false);
    }

    /** A URL already in the folder is not added again: status -2 with the id of the one there; another folder takes it. */
    @Test
    public void sameUrlIsAddedOncePerFolder() throws Exception {
        BookmarkRequest first = add(0, "http://same.test/", "Same");
        assertEquals(0, first.status);
        BookmarkRequest again = add(0, "http://same.test/", "Same again");
        assertEquals(-2, again.status);
        assertEquals(first.luid, again.luid);
        long folder = createFolder(0, "Other folder").luid;
        assertEquals(0, add(folder, "http://same.test/", "Same").status);
        assertEquals(-1, add(987654, "http://lost.test/", "No such folder").status);
    }

    /** A bookmark renamed in its own folder, with the duplicate check on, is saved: it is no duplicate of itself. */
    @Test
    public void bookmarkIsRenamedInItsFolder() throws Exception {
        long id = add(0, "http://own.test/", "Old").luid;
        Replies replies = new Replies();
        manager.queueUpdate(id, 0, "New", "http://own.test/", false, replies);
        assertNotEquals(-2, ((BookmarkRequest) await(replies, false)).status);
        assertEquals("New", manager.database.getNodeById(id).title);
    }

    /** A folder can't be created or renamed to the title of a folder beside it (status -3). */
    @Test
    public void folderTitlesAreUniqueInTheirParent() throws Exception {
        long work = createFolder(0, "Work").luid;
        createFolder(0, "Play");
        assertEquals(-3, createFolder(0, "Work").status);
        Replies replies = new Replies();
        BookmarkRequest rename = new BookmarkRequest();
        rename.replyTarget = replies;
        rename.parentId = 0;
        rename.luid = work;
        rename.title = "Play";
        manager.handler.sendMessage(manager.handler.obtainMessage(8, rename));
        assertEquals(-3, ((BookmarkRequest) await(replies, false)).status);
    }

    /** The folder picked last is the one the add dialog offers next; only one folder is marked at a time. */
    @Test
    public void lastPickedFolderIsOfferedNext() throws Exception {
        long news = createFolder(0, "News").luid;
        long shops = createFolder(0, "Shops").luid;
        manager.queueDeleteById(news);
        manager.queueDeleteById(shops);
        Replies replies = new Replies();
        manager.queueLoadMarkedFolder(replies);
        BookmarkNode offered = await(replies, true);
        assertEquals(shops, offered.id);
        assertEquals("Shops", offered.title);
    }
}
