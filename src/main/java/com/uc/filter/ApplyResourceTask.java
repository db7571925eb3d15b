/*
 * Second step for ordinary resource lists, posted by ParseResourceTask once the payload has parsed
 * into a LabelList. It looks up the resource type for the parameter name, applies the list through
 * ResourceListManager, and records the result in the owner's shared state. That state is later
 * flushed as notifications by ResourceListManager.onBusinessResult.
 */
package com.uc.filter;

import com.uc.util.text.StringUtils2;

import java.util.HashMap;
import java.util.HashSet;

final class ApplyResourceTask implements Runnable {
    final ParseResourceTask task;

    ApplyResourceTask(ParseResourceTask parseResourceTask) {
        this.task = parseResourceTask;
    }

    @Override
    public final void run() {
        // Uses the name-to-type direction, so the key is a parameter name such as
        // "netdisk_deny_list" and str becomes "ResNetDisk"; unmapped names give null and skip the
        // apply block.
        HashMap keyMap = ResourceListManager.buildKeyMap(true);
        ParseResourceTask parseResourceTask = this.task;
        String str = (String) keyMap.get(parseResourceTask.key);
        String.format("shell care list, res:%s, type:%s", new Object[]{parseResourceTask.key, str});
        if (StringUtils2.isNotEmpty(str)) {
            ResourceListManager.applyResourceList(this.task.target, str);
            // mLoadedFlags is keyed by resource type, while mPendingRemovals below is keyed by
            // parameter name.
            this.task.owner.mLoadedFlags.put(str, Boolean.valueOf(true));
            // The set is created lazily because onBusinessResult sets the field back to null after
            // dispatching it.
            if (this.task.owner.mPendingRemovals == null) {
                this.task.owner.mPendingRemovals = new HashSet();
            }
            this.task.owner.mPendingRemovals.add(this.task.key);
        }
        // Care-list names get their joined list text queued even when they have no resource type
        // mapping.
        if (this.task.owner.mCareList.contains(this.task.key)) {
            ResourceListManager.fetchToMap(this.task.key, this.task.target, this.task.owner.mPendingUpdates);
        }
    }
}
