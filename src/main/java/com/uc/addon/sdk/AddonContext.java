package com.uc.addon.sdk;

import com.uc.addon.sdk.remote.protocol.IValueCallback;

/**
 * The browser's side of the add-on SDK, as the main window hands it out (message 1573): its tabs,
 * and what add-ons may do to a tab's page. Tabs are named by id.
 */
public interface AddonContext {
    TabController getTabService();

    void zoomIn(int tabId);

    void zoomOut(int tabId);

    void goForward(int tabId);

    void goBackward(int tabId);

    /** Scrolls the page up by a screen, or to its top. */
    void pageUp(int tabId, boolean toEdge);

    void pageDown(int tabId, boolean toEdge);

    /** The text selected in the current page, or null. */
    String getSelectionText();

    /** Opens the url, in a new window when asked to; the callback (if any) hears when it is open. */
    void loadUrl(String url, boolean newWindow, IValueCallback callback);

    /** Replies with a SimpleArg holding the TabProperties of every tab. */
    void getAllTabs(IValueCallback callback);
}
