/*
 * Updates the edit window's destination nodes from the loaded bookmarks. Bookmark is added when
 * any node's url equals this url, homepage when the launcher app center holds a record for it, and
 * launcher is always removed.
 */
package com.uc.browser.bookmark;

import com.uc.browser.bookmark.async.BookmarkCallback;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;

import java.util.ArrayList;
import java.util.Iterator;

final class BookmarkStateCallback extends BookmarkCallback
{
    private final BookmarkEditWindow owner;

    private final String url;

    BookmarkStateCallback(BookmarkEditWindow owner, String str)
    {
        this.owner = owner;
        url = str;
    }

    @Override
    public final void onListLoaded(ArrayList arrayList)
    {
        boolean flag = false;
        if (arrayList != null)
        {
            Iterator iterator = arrayList.iterator();
            while (true)
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                // Each node's url must be non-null, since equals is called on it.
                if (((BookmarkNode) iterator.next()).url.equals(url))
                {
                    flag = true;
                    break;
                }
            }
        }
        if (flag)
        {
            owner.editor.addNode(BookmarkSource.bookmark);
        }
        else
        {
            owner.editor.removeNode(BookmarkSource.bookmark);
        }
        owner.hasInitialized = LauncherAppCenterModel.hasRecordWithUrl(url);
        if (owner.hasInitialized)
        {
            owner.editor.addNode(BookmarkSource.homepage);
        }
        else
        {
            owner.editor.removeNode(BookmarkSource.homepage);
        }
        // When neither source matched, bookmark is added back after being removed, so a page found
        // nowhere defaults to bookmark. A url known only to the app center ends with homepage
        // added and bookmark removed.
        if (!flag && !owner.hasInitialized)
        {
            owner.editor.addNode(BookmarkSource.bookmark);
        }
        owner.editor.removeNode(BookmarkSource.launcher);
    }
}
