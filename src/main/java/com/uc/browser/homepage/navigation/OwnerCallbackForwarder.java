/*
 * Chrome event listener for the homepage search view. It forwards voice input, voice candidate and
 * cursor-to-text-input events to the host's web host, and drops each event when that web host is
 * null. Received icon maps go to the superclass first and then may fill the shared IconCache.
 */
package com.uc.browser.homepage.navigation;

import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.model.IconCache;
import com.uc.browser.webwindow.Cancellable;
import com.uc.browser.webwindow.ChromeEventListener;

import java.util.HashMap;

final class OwnerCallbackForwarder extends ChromeEventListener {
    final HomepageSearchView host;

    private OwnerCallbackForwarder(HomepageSearchView owner) {
        host = owner;
    }

    OwnerCallbackForwarder(HomepageSearchView owner, byte marker) {
        this(owner);
    }

    @Override
    public final void openVoiceInput(Cancellable cancellable) {
        if (host.webHost != null) {
            host.webHost.openVoiceInput(cancellable);
        }
    }

    @Override
    public final void onAllIconsReceived(HashMap map) {
        super.onAllIconsReceived(map);
        // The shared cache is filled only while it reports size 0, so once it has entries, later
        // maps don't replace them here.
        if (IconCache.getInstance().getIconSize() == 0) {
            IconCache.getInstance().updateAll(map);
        }
    }

    @Override
    public final void openVoiceCandidatePopup(Cancellable cancellable, String[] strArr) {
        if (host.webHost != null) {
            host.webHost.openVoiceCandidatePopup(cancellable, strArr);
        }
    }

    @Override
    public final void onMoveCursorToTextInput(WebChromeClient.MoveCursorToTextInputResult webChromeClient$MoveCursorToTextInputResult) {
        if (host.webHost != null) {
            host.webHost.onMoveCursorToTextInput(webChromeClient$MoveCursorToTextInputResult);
        }
    }
}
