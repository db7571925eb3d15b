/*
 * Runs icon database work on this handler's thread, choosing by message code: 0 opens with a path
 * string, 1 closes, 2 removes all icons, 4 and 5 retain or release the icon for a page URL, and 3
 * looks up one icon. Code 6 queries the bookmarks provider for URLs that match a where clause and
 * looks up the icon for each row. Every lookup goes through the owning IconHandler's deliverIcon,
 * which posts any found bitmap back to that handler.
 */
package com.MelvaLor.webkit;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.Browser;

import java.util.HashMap;

final class IconDatabaseHandler extends Handler
{
    IconDatabaseHandler(IconHandler paramIconHandler)
    {
        this.iconHandler = paramIconHandler;
    }

    @Override
    public final void handleMessage(Message paramMessage)
    {
        switch (paramMessage.what)
        {
        case 0:
            WebIconDatabase.nativeOpen((String)paramMessage.obj);
            return;
        case 1:
            WebIconDatabase.nativeClose();
            return;
        case 2:
            WebIconDatabase.nativeRemoveAllIcons();
            return;
        case 3:
            IconListener localIconListener = (IconListener)paramMessage.obj;
            // For code 3 the listener travels in obj and the page URL travels in the data bundle
            // under "url".
            String textString = paramMessage.getData().getString("url");
            this.iconHandler.deliverIcon(textString, localIconListener);
            return;
        case 4:
            WebIconDatabase.nativeRetainIconForPageUrl((String)paramMessage.obj);
            return;
        case 5:
            WebIconDatabase.nativeReleaseIconForPageUrl((String)paramMessage.obj);
            return;
        case 6:
            break;
        default:
            return;
        }

        // Code 6 carries a map with the keys "listener", "contentResolver" and "where"; the where
        // string goes to query unchanged, with no selection arguments.
        IconHandler iconHandler = this.iconHandler;
        HashMap localHashMap = (HashMap)paramMessage.obj;
        IconListener localIconListener = (IconListener)localHashMap.get("listener");
        ContentResolver localContentResolver = (ContentResolver)localHashMap.get("contentResolver");
        String whereString = (String)localHashMap.get("where");

        Cursor cursor = null;
        try {
            cursor = localContentResolver.query(Browser.BOOKMARKS_URI, new String[] { "url" }, whereString, null, null);

            // moveToFirst is false on an empty result, so no icon is delivered; an
            // IllegalStateException ends the loop quietly, and finally closes any cursor that was
            // opened.
            if (cursor.moveToFirst())
                do
                {
                    iconHandler.deliverIcon(cursor.getString(0), localIconListener);
                }
                while (cursor.moveToNext());
        }
        catch (IllegalStateException localIllegalStateException)
        {
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }
    }

    final IconHandler iconHandler;
}
