/*
 * Holds a text dialog and a timestamp. Three view ids are reserved from the shared generator once,
 * when the class loads, in declaration order.
 */
package com.uc.browser.bookmark;

import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.dialog.TextDialog;

public final class DialogState {
    private static final int primaryId;
    private static final int secondaryId;
    static final int tertiaryId;
    TextDialog dialog;
    long timestamp;

    static {
        primaryId = ViewHelper2.nextId();
        secondaryId = ViewHelper2.nextId();
        tertiaryId = ViewHelper2.nextId();
    }
}
