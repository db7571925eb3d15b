package com.uc.browser.mediacache;

import java.io.File;

/**
 * Clears the cache folder of every folder no downloader indexes any more, whatever its age
 * (AgeLimitRule keeps those younger than 3 hours).
 */
final class IndexCleaner extends CacheCleaner
{
    final VideoCacheManager owner;

    IndexCleaner(VideoCacheManager manager)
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
        return file != null && this.owner.isStaleCacheDir(file);
    }
}
