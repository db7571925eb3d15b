/*
 * Callback that load implementations invoke once loading has completed.
 */
package com.uc.addon.engine;

public interface LoadCallback {
	void onComplete();
}
