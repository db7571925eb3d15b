/*
 * Holds bookmark data in two forms. One is a process-wide static export string, set and read
 * through static accessors. The other is a per-instance node list whose property 2 and 3 entries
 * get theme-provided titles when read.
 */
package com.uc.browser.bookmark;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;

public class BookmarkData {
    private static String m_bookmarkData = null;
    private ArrayList m_VecBookmark = null;

    public static String getExportData() {
        return m_bookmarkData;
    }

    public static void setExportData(String data) {
        m_bookmarkData = data;
    }

    /**
     * Rewrites titles in place: property 2 nodes get string 1406, property 3 nodes get 1407, and
     * other nodes keep theirs. The same list is returned, not a copy.
     */
    public ArrayList getVecBookmark() {
        Iterator iter = this.m_VecBookmark.iterator();
        while (iter.hasNext()) {
            BookmarkNode node = (BookmarkNode) iter.next();
            if (node.property == 2) {
                ThemeManager.getInstance().ensureLoaded();
                node.title = ThemeResources.getString(1406);
            } else if (node.property == 3) {
                ThemeManager.getInstance().ensureLoaded();
                node.title = ThemeResources.getString(1407);
            }
        }
        return this.m_VecBookmark;
    }

    public static BookmarkData getBookmarkObject() {
        return new BookmarkData();
    }
}
