/*
 * Cleanup rule that never asks to stop and deletes a file only when it is both older than three
 * hours and a stale cache directory of its owner.
 */
package com.uc.browser.mediacache;

import java.io.File;

final class AgeLimitRule extends CacheCleaner
{
    final VideoCacheManager owner;

    AgeLimitRule(VideoCacheManager manager)
    {
        super();
        this.owner = manager;
    }

    public final boolean shouldContinue()
    {
        return true;
    }

    public final boolean shouldDelete(File file)
    {
        boolean outdated = false;
        if (file != null)
        {
            // 10800000 ms is 3 h, measured from the file's last modification; a null file is never
            // deleted.
            outdated = ((System.currentTimeMillis() - file.lastModified()) > 10800000);
            boolean staleDir = this.owner.isStaleCacheDir(file);
            outdated = (staleDir && outdated);
        }
        return outdated;
    }
}
