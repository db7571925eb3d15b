/*
 * Imports bookmarks by posting the file path as the object of message 1572 through the message
 * controller.
 */
package com.uc.browser.recover;

import com.uc.uidl.bridge.MessagePackerController;

public final class BookmarkImporter implements DataImporter {
    @Override
    public final void importData(String path) {
        MessagePackerController.getInstance().sendMessage(1572, 0, 0, path);
    }
}
