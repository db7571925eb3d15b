package com.uc.addon.engine;

import java.util.ArrayList;

/**
 * Callback for batch delivery: invoked with the accumulated batch of
 * items when the delay timer expires.
 */
public interface BatchCallback {

	/**
	 * Receives a copy of the items collected since the last flush.
	 */
	void deliver(ArrayList items);
}
