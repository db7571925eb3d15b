/*
 * Translates toolbar action codes into CloudSyncController calls: 0 resets the views, 1 enters the
 * loading state and refreshes, and 2 enters the no-login state, marks the user logged out and
 * shows the prompt. Any other code is ignored.
 */
package com.uc.browser.cloudsync;

public final class CloudSyncActionHandler implements ToolbarActionListener {
    private CloudSyncController controller = null;

    public CloudSyncActionHandler(CloudSyncController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAction(int newState) {
        switch (newState) {
            case 0:
                this.controller.resetViews();
                return;
            case 1:
                this.controller.setState(this.controller.getLoadingState());
                this.controller.refreshView();
                return;
            case 2:
                this.controller.setState(this.controller.getNologinState());
                this.controller.setLoggedOut(true);
                this.controller.showNologinView();
                return;
            default:
                return;
        }
    }
}
