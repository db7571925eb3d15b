/*
 * Turns toolbar action codes into controller calls. Code 0 starts a full sync, and code 6 begins a
 * sync and restores the saved mode. Code 7 records the sync time, enables sync and applies the
 * current mode, and code 14 reapplies the mode, resets state and reloads items. Codes 6 and 7 both
 * end by refreshing the view.
 */
package com.uc.browser.cloudsync;

public final class SettingsSyncEventHandler
    implements ToolbarActionListener
{

    public SettingsSyncEventHandler(CloudSyncController cloudsynccontroller)
    {
        controller = null;
        controller = cloudsynccontroller;
    }

    @Override
    public final void onAction(int action)
    {
        switch(action)
        {
        case 0:
        	controller.startFullSync();
            break;

        case 6:
        	controller.beginSync();
            controller.setSyncMode(controller.getSavedMode());
            controller.refreshView();
            break;

        case 7:
        	controller.markSyncTime();
            controller.setEnabled(true);
            controller.setSyncMode(controller.getCurrentMode());
            controller.refreshView();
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
