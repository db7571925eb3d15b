package com.uc.browser.cloudsync;

/**
 * What the cloud sync window offers its state handlers (CloudSyncActionHandler and the others).
 * The handlers move the window between states and drive its sync button and device list; the
 * defaults below tell which of the window's own steps each of their calls stands for.
 */
public interface CloudSyncController {
    void setListener(ToolbarActionListener listener);

    CloudSyncActionHandler getGuideState();

    CloudSyncNologinActionHandler getDeviceListState();

    CloudSyncMenuActionHandler getSignedInState();

    SettingsSyncEventHandler getErrorState();

    IncrementalSyncEventHandler getLoadingState();

    ToolbarActionListener getEmptyState();

    void refreshDevices(boolean needForceRefresh);

    void showManualSyncButton();

    void resetSyncView();

    void showImmediateSyncButton();

    void showSyncFailedButton();

    void showSyncSuccessButton();

    void onSyncFinished();

    void scheduleSyncCheck();

    void startAutoSync();

    void clearDeviceData();

    // States: guide (not signed in), no-login, idle (signed in), syncing, loading, empty.

    default void setState(ToolbarActionListener state) {
        setListener(state);
    }

    default void setSyncMode(ToolbarActionListener state) {
        setListener(state);
    }

    default ToolbarActionListener getNologinState() {
        return getDeviceListState();
    }

    default ToolbarActionListener getIdleState() {
        return getSignedInState();
    }

    default ToolbarActionListener getSyncingState() {
        return getErrorState();
    }

    /** The state after an account change: empty until the devices are reloaded. */
    default ToolbarActionListener getSyncMode() {
        return getEmptyState();
    }

    /** After a sync, failed or not, the window is idle again. */
    default ToolbarActionListener getSavedMode() {
        return getSignedInState();
    }

    default ToolbarActionListener getCurrentMode() {
        return getSignedInState();
    }

    /** When the loading check times out, the window falls back to the guide. */
    default ToolbarActionListener getDefaultMode() {
        return getGuideState();
    }

    // Steps.

    /** Opened with nobody signed in, signed out, or refused: the no-login view, sync disabled. */
    default void resetViews() {
        resetSyncView();
    }

    /** The view is checked again two seconds later (AutoSyncTask). */
    default void refreshView() {
        scheduleSyncCheck();
    }

    default void showNologinView() {
        resetSyncView();
    }

    /** Signing out forces the device list to reload (to nothing); signing in only ensures it. */
    default void setLoggedOut(boolean loggedOut) {
        refreshDevices(loggedOut);
    }

    /** After a successful sync the device list is reloaded. */
    default void setEnabled(boolean reload) {
        refreshDevices(reload);
    }

    default void updateSyncButton() {
        showImmediateSyncButton();
    }

    default void onSyncStarted() {
        showManualSyncButton();
    }

    default void markSyncTime() {
        showSyncSuccessButton();
    }

    default void beginSync() {
        showSyncFailedButton();
    }

    default void startFullSync() {
        startAutoSync();
    }

    default void clearPending() {
        onSyncFinished();
    }

    default void resetState() {
        showImmediateSyncButton();
    }

    default void reloadItems() {
        refreshDevices(true);
    }

    default void notifyDataChanged() {
        scheduleSyncCheck();
    }
}
