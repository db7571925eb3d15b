/*
 * Persists the read-id list to notificationcenter/readedlist, but only once it has been loaded.
 */
package com.uc.browser.notificationcenter;

import com.uc.browser.DataStore;

import java.util.ArrayList;

final class SaveReadedListTask implements Runnable {
	final NotificationReadState state;
	
	SaveReadedListTask(final NotificationReadState state) {
		this.state = state;
	}
	
	@Override
	public final void run() {
		if(state.store == null || !state.loaded) {
			return;
		}
		
		final ArrayList readeds = state.store.items;
		// Oldest entries go first until fewer than 50 remain; for example, 53 entries lose four
		// and keep 49.
		while(readeds.size() >= 50) {
			readeds.remove(0);
		}
		
		DataStore.forUserDir().write("notificationcenter", "readedlist", state.store);
	}
}
