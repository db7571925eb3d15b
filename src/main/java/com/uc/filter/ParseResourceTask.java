/*
 * Parses a synced resource-list payload into the supplied LabelList when run. Only on a successful
 * ParamDecoder.parseBytes does it post ApplyResourceTask, with scheduler argument 2. That task
 * reads this task's owner, target and key. A failed parse leaves the owner's state unchanged.
 */
package com.uc.filter;

import com.uc.cache.LabelList;
import com.uc.param.sync.ParamDecoder;
import com.uc.util.assistant.TaskScheduler;

final class ParseResourceTask implements Runnable {
    final ResourceListManager owner;
    final byte[] data;
    final LabelList target;
    final String key;

    ParseResourceTask(ResourceListManager resourceListManager, byte[] bArr, LabelList labelList, String str) {
        this.owner = resourceListManager;
        this.data = bArr;
        this.target = labelList;
        this.key = str;
    }

    @Override
    public final void run() {
        if (ParamDecoder.parseBytes(this.data, this.target)) {
            TaskScheduler.post(2, new ApplyResourceTask(this));
        }
    }
}
