/*
 * Forwards addon state events to the bar's Refreshable. DownloadAddonBar registers it with the
 * addon manager for the download-bar action. Each handler reads the owner's callback field when
 * the event arrives, so a callback that is set or cleared later takes effect from the next event.
 */
package com.uc.browser.download;

import com.uc.addon.adapter.AddonStateListener;
import com.uc.addon.engine.AddonEntry;

/**
 * Every addon lifecycle event triggers the same full refresh. The refresh is skipped while no
 * callback is set.
 */
final class AddonCallback implements AddonStateListener {
    /**
     * The owning bar, read on every event; only its callback field is used here.
     */
    final DownloadAddonBar downloadAddonBar;
    
    AddonCallback(final DownloadAddonBar owner) {
        this.downloadAddonBar = owner;
    }

    @Override
    public final void onAttach(AddonEntry addonEntry) {
        // The addon entry passed in is ignored, so attaching any addon causes a full rebuild.
        if (this.downloadAddonBar.callback != null) {
            this.downloadAddonBar.callback.resetAddonBar();
        }
    }

    @Override
    public final void onResume() {
        if (this.downloadAddonBar.callback != null) {
            this.downloadAddonBar.callback.resetAddonBar();
        }
    }

    @Override
    public final void onStop() {
        if (this.downloadAddonBar.callback != null) {
            this.downloadAddonBar.callback.resetAddonBar();
        }
    }

    @Override
    public final void onStart() {
        if (this.downloadAddonBar.callback != null) {
            this.downloadAddonBar.callback.resetAddonBar();
        }
    }
}
