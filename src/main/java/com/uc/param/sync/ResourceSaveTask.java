/*
 * Runnable that, when run, writes the manager's current resource data to the given store under the
 * "us"/"resdata" key; resData is read when the task runs, not when it is created.
 */
package com.uc.param.sync;

import com.uc.browser.DataStore;

final class ResourceSaveTask
    implements Runnable
{
    final UsResourceManager owner;
    final DataStore resCache;

    ResourceSaveTask(UsResourceManager owner, DataStore resCache)
    {
        this.owner = owner;
        this.resCache = resCache;
    }

    @Override
    public final void run()
    {
        this.resCache.write("us", "resdata", this.owner.resData);
    }
}
