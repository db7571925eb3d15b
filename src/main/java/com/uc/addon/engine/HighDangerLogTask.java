/*
 * Runnable that builds a message with an ignored addon's id, read through getAddonInfo, so the
 * addon and its info must be non-null.
 */
package com.uc.addon.engine;

public final class HighDangerLogTask implements Runnable {
	final AddonWrapper addon;
	final AddonEngine manager;

	public HighDangerLogTask(AddonEngine manager, AddonWrapper addon) {
		this.manager = manager;
		this.addon = addon;
	}

	@Override
	public final void run() {
		new StringBuilder("Ignored high danger Addon ").append(this.addon.getAddonInfo().id);
	}
}
