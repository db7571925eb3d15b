package com.uc.browser.addon.shortcut;

import java.util.ArrayList;

/** What the shortcut panel asks of its controller: its entries, and what to do on a tap. */
interface ShortcutPanelHost {
    /** The ShortcutItems to show, in order. */
    ArrayList getEntries();

    void onEntryClick(ShortcutItem item);

    /** Opens the panel. */
    void open();
}
