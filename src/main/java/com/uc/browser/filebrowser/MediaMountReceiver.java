package com.uc.browser.filebrowser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * This receiver listens to media mount/unmount and closes the file browser window while it is shown
 *
 */  
final class MediaMountReceiver extends BroadcastReceiver {
		/**
		 * the instance of the hosting file choose window
		 */
		final FileChooseWindow owner;
		
		/**
		 * The instance is created only in the hosting file choose window
		 */
		MediaMountReceiver(FileChooseWindow owner){
			// Holds the owner so it can compare the chooser against the current window.
			super();
			this.owner = owner;
		}
		
		 @Override
		 public final void onReceive(Context context, Intent intent) {
			// Exits only while the chooser is the window on top. Passing false still sends any
			// pending caller result.
			if (owner.getChooseState() == owner.getCurrentWindow() && 
					FileChooseWindow.mWindowMgr!=null) {
				//File media device changed
				owner.onWindowExitEvent(false);
			}
		 }
}
