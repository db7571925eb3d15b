/*
 * Removes media store rows by file path, using the held context's content resolver.
 */
package com.uc.browser.filecache;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public final class MediaStoreHelper {
    
    Context context;
    
    public MediaStoreHelper(Context context) {
        this.context = context;
    }
    
    public final int deleteFromMediaStore(String path) {
        ContentResolver resolver = context.getContentResolver();
        String where = "_data=?";
        String selectionArgs[] = {path};
        // Deletes every external-file row whose _data column equals the path; the deleted count is
        // ignored and 0 is always returned.
        resolver.delete(Uri.parse("content://media/external/file"), where, selectionArgs);
        return 0;
    }
}
