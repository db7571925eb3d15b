package com.uc.browser.bookmark.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.uc.browser.channel.base.BookmarkItem;
import com.uc.browser.channel.base.BookmarkPaths;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;

/** The rules cloud sync merges bookmarks by. */
public class BookmarkUtilsTest {
    private static BookmarkItem item(String fingerprint, String title, long parentId) {
        BookmarkItem item = new BookmarkItem();
        item.setFingerprint(fingerprint);
        item.title = title;
        item.parentId = parentId;
        return item;
    }

    /** Unchanged only with the same fingerprint (any case), title and parent. */
    @Test
    public void changeIsFingerprintTitleAndParent() {
        BookmarkItem local = item("ab12", "Home", 3);
        assertFalse(BookmarkUtils.hasChanged(local, item("AB12", "Home", 3)));
        assertTrue(BookmarkUtils.hasChanged(local, item("ab13", "Home", 3)));
        assertTrue(BookmarkUtils.hasChanged(local, item("ab12", "home", 3)));
        assertTrue(BookmarkUtils.hasChanged(local, item("ab12", "Home", 4)));
        assertTrue(BookmarkUtils.hasChanged(item(null, "Home", 3), item(null, "Home", 3)));
    }

    /** A pc or pad path's platform prefix is left out of the key; the platform itself is in it. */
    @Test
    public void keyLeavesOutThePlatformPrefix() throws Exception {
        String key = BookmarkUtils.buildKey("base", BookmarkPaths.ROOT + "`pc`" + "Work", 2, "pc");
        assertEquals(md5("base^pc^Work^2"), key);
        assertEquals(md5("base^phone^" + BookmarkPaths.ROOT + "Work^0"),
                BookmarkUtils.buildKey("base", BookmarkPaths.ROOT + "Work", 0, "phone"));
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
