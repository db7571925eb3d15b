/*
 * Engine state callback for AddonManager: state 0 marks it started, and state 1 after that marks
 * it ready and runs addonLoader. Each registration removes itself once its state has been handled.
 */
package com.uc.framework;

import com.uc.addon.engine.StateCallback;

final class AddonManagerListener implements StateCallback {
	final AddonManager outer;

	AddonManagerListener(AddonManager outer) {
		this.outer = outer;
	}

	@Override
	public final void onState(int state) {
		if (0 == state) {
			outer.started = true;
			outer.engine.removeListener(outer.listener, 0);
			
		} else if (1 == state) {
			if (outer.ready) {
				outer.engine.removeListener(outer.listener, 1);
				
			} else if (outer.started) {
				outer.ready = true;
				outer.addonLoader.run();
				outer.engine.removeListener(outer.listener, 1);
			}
		}
	}
}
