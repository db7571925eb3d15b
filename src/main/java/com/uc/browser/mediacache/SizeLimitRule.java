/*
 * Cleanup rule that deletes any stale cache directory of its owner, with no age check, while the
 * size condition below holds.
 */
package com.uc.browser.mediacache;

import java.io.File;

final class SizeLimitRule extends CacheCleaner
{
    final VideoCacheManager owner;

    SizeLimitRule(VideoCacheManager manager)
    {
        super();
        this.owner = manager;
    }

    public final boolean shouldContinue()
    {
        // Continues when the directory size is at most 209715200 (200 × 1024 × 1024) or the
        // computed cache size reaches 314572800 (300 × 1024 × 1024).
        if (owner.storage.getSize(owner.storage.getDir()) <= 209715200 || computeCacheSize(owner.storage, true) >= 314572800)
        {
            return true;
        }
        return false;
    }

    public final boolean shouldDelete(File file)
    {
        return owner.isStaleCacheDir(file);
    }
}
