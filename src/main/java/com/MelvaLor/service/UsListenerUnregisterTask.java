/*
 * Runnable that removes the given controller from UsDataManager's list of weakly held business
 * listeners, matching referents by identity. Only the first match is removed, and the loop breaks
 * right after changing the list.
 */
package com.MelvaLor.service;

import com.uc.param.BaseDataListener;
import com.uc.param.BusinessType;
import com.uc.param.sync.UsDataManager;

import java.lang.ref.WeakReference;
import java.util.List;

final class UsListenerUnregisterTask implements Runnable {
	
	final UpdateUsDataController controller;

	UsListenerUnregisterTask(UpdateUsDataController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		UsDataManager usMgr = UsDataManager.getInstance();
		List<WeakReference<BaseDataListener> > businessListenors = usMgr.businessListeners;
        BaseDataListener dataListener = controller;
        int allBusinessType = BusinessType.ALL;
        
        if (dataListener != null) {
            for (WeakReference<BaseDataListener> ref : businessListenors) {
                // Null references and references whose referent has been cleared never match and
                // are passed over.
                if (ref != null && ref.get() == dataListener) {
                    businessListenors.remove(ref);
                    break;
                }
            }
        }
	}

}
