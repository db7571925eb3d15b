/*
 * Like the full-sync handler without action 3. Code 9 clears pending work and restores the default
 * mode, code 14 reapplies the current mode, resets state and reloads items, and other codes do
 * nothing.
 */
package com.uc.browser.cloudsync;

public final class IncrementalSyncEventHandler
    implements ToolbarActionListener
{

    public IncrementalSyncEventHandler(CloudSyncController cloudsynccontroller)
    {
        controller = null;
        controller = cloudsynccontroller;
    }

    @Override
    public final void onAction(int action)
    {
    	switch (action) {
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
