/*
 * Handles action codes for the no-login flow: 1 refreshes the view, 2 enters the no-login state,
 * sets the logged-out flag and shows the prompt, and 3 returns to idle without touching the views.
 * Other codes are ignored.
 */
package com.uc.browser.cloudsync;

public final class CloudSyncNologinActionHandler implements ToolbarActionListener {
    private CloudSyncController controller = null;

    public CloudSyncNologinActionHandler(CloudSyncController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAction(int newState) {
        switch (newState) {
            case 1:
                this.controller.refreshView();
                return;
            case 2:
                this.controller.setState(this.controller.getNologinState());
                this.controller.setLoggedOut(true);
                this.controller.showNologinView();
                return;
            case 3:
                this.controller.setState(this.controller.getIdleState());
                return;
            default:
                return;
        }
    }
}
