/*
 * Parses a synced hide_domainlist payload into the supplied SiteList when run. Only if
 * ParamDecoder.parseBytes reports success does it post ApplyHideDomainTask, with scheduler
 * argument 2, to apply the list. A failed parse drops the update silently.
 */
package com.uc.filter;

import com.uc.cache.SiteList;
import com.uc.param.sync.ParamDecoder;
import com.uc.util.assistant.TaskScheduler;

final class ParseHideDomainTask implements Runnable {
    final ResourceListManager owner;
    final byte[] data;
    final SiteList domains;

    ParseHideDomainTask(ResourceListManager resourceListManager, byte[] bArr, SiteList siteList) {
        this.owner = resourceListManager;
        this.data = bArr;
        this.domains = siteList;
    }

    @Override
    public final void run() {
        if (ParamDecoder.parseBytes(this.data, this.domains)) {
            TaskScheduler.post(2, new ApplyHideDomainTask(this));
        }
    }
}
