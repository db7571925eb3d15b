/*
 * Runnable that sets the chooser window's browsePath argument to a stored path and reloads the
 * listing through command 0.
 */
package com.uc.browser.filebrowser;

import android.os.Bundle;

final class BrowsePathUpdater implements Runnable {
	final FileChooseWindow owner;
	final String path;
	
	BrowsePathUpdater(FileChooseWindow owner, String path){
		this.owner = owner;
		this.path = path;
	}
    
    @Override
    public final void run() {
        Bundle b = owner.getChooseState().args;
        b.putString("browsePath",path);
        owner.onCommand(0, b);
    }
}
