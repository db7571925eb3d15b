/*
 * Applies a downloaded list of parameter entries to the manager. If the shared enabled flag is
 * still set, it clears and resets the manager's parameters, then passes each caption/description
 * pair to the listener registered for that name and records the pair. It ends by broadcasting a
 * notification and telling native code whether any listener reported a change.
 */
package com.uc.param.sync;

import com.MelvaLor.jnibridge.JNIProxy;
import com.uc.cache.ArticleList;
import com.uc.cache.ParamEntry;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;

import java.util.ArrayList;
import java.util.Iterator;

final class ParamApplyTask implements Runnable {
    final CdParamManager owner;
    final boolean[] enabled;
    final ArticleList bundle;

    ParamApplyTask(CdParamManager owner, boolean[] enabled, ArticleList bundle) {
        this.owner = owner;
        this.enabled = enabled;
        this.bundle = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A one-element array, so another task can clear it before this runs; when it is false,
        // nothing is applied and neither the notification nor the native report is sent.
        if (!enabled[0]) {
            return;
        }
        // Clearing and resetting first means any name absent from this bundle does not survive the
        // apply.
        owner.params.clear();
        owner.resetParams();
        boolean param_changed = false;
        String value = null;
        String name = null;
        Iterator iterator = ((ArrayList) bundle.articles).iterator();
        while (iterator.hasNext()) {
            ParamEntry pair = (ParamEntry) iterator.next();
            if (pair.url != null) {
                pair.url.toString();
            }
            name = pair.getCaption();
            value = pair.getDescription();
            UcParamListener apply_listener = owner.getListener(name);
            if (apply_listener != null) {
                // The results are ORed, so a single true from any listener makes the final report
                // true.
                param_changed |= apply_listener.onUcParamChange(ParamChangeEvent.TYPE_UPDATE, name, value);
            } else if (!name.startsWith("camera_mode")) {
                param_changed |= false;
            }
            // Each entry is recorded whether or not a listener handled it.
            owner.params.put(name, value);
        }
        NotificationCenter.getInstance().dispatch(new NotifyEvent(NotificationCenter.NOTIFY_ID_36, "1"));
        JNIProxy.onUpdateUcParamFinish(param_changed);
    }
}
