/*
 * Maps toolbar action codes to sync controller calls. Codes 3 and 14 reapply the current mode,
 * reset state and reload items, and code 3 also notifies that data changed. Code 9 clears pending
 * work and restores the default mode; other codes are ignored.
 */
package com.uc.browser.cloudsync;

public final class FullSyncEventHandler
    implements ToolbarActionListener
{

    public FullSyncEventHandler(CloudSyncController cloudsynccontroller)
    {
        controller = null;
        controller = cloudsynccontroller;
    }

    @Override
    public final void onAction(int action)
    {
    	switch (action) {
		case 3:
            controller.setSyncMode(controller.getSyncMode());
            controller.resetState();
            controller.reloadItems();
            controller.notifyDataChanged();
			break;
		case 9:
			controller.clearPending();
	        controller.setSyncMode(controller.getDefaultMode());
			break;
		case 14:
	        controller.setSyncMode(controller.getSyncMode());
	        controller.resetState();
	        controller.reloadItems();
			break;
		default:
			break;
		}
    }

    private CloudSyncController controller;
}
