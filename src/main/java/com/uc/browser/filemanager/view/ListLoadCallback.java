/*
 * Handles a load result: for a non-empty folder it hands the index callback to the owner's current
 * view, and for an empty one it selects index 0 right away without involving the view.
 */
package com.uc.browser.filemanager.view;

final class ListLoadCallback implements ResultCallback {
    final FileBrowserView owner;
    final IndexCallback callback;

    ListLoadCallback(FileBrowserView fileBrowserView, IndexCallback indexCallback) {
        this.owner = fileBrowserView;
        this.callback = indexCallback;
    }

    @Override
    public final void onResult(boolean notEmpty) {
        if (notEmpty) {
            this.owner.getCurrentView().setIndexCallback(this.callback);
        } else {
            this.callback.onIndexSelected(0);
        }
    }
}
