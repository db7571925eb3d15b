/*
 * Parses a synced ua_domainlist payload into the supplied NodePairList when run. Only if
 * ParamDecoder.parseBytes reports success does it post ApplyUaDomainTask, with scheduler argument
 * 2, to apply the pairs. A failed parse drops the update.
 */
package com.uc.filter;

import com.uc.cache.NodePairList;
import com.uc.param.sync.ParamDecoder;
import com.uc.util.assistant.TaskScheduler;

final class ParseUaDomainTask implements Runnable {
    final ResourceListManager owner;
    final byte[] data;
    final NodePairList domains;

    ParseUaDomainTask(ResourceListManager resourceListManager, byte[] bArr, NodePairList nodePairList) {
        this.owner = resourceListManager;
        this.data = bArr;
        this.domains = nodePairList;
    }

    @Override
    public final void run() {
        if (ParamDecoder.parseBytes(this.data, this.domains)) {
            TaskScheduler.post(2, new ApplyUaDomainTask(this));
        }
    }
}
