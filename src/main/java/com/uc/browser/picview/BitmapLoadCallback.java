/*
 * Runs after a decode task has finished. It clears the model's decoding flag and looks for the
 * pending item whose source path matches the decoded path, ignoring case. A match gets the decoded
 * bitmap, or the shared error bitmap if decoding failed, and is then removed from the queue before
 * the next decode starts. If nothing matches, or the model's lists are gone or empty, the decoded
 * bitmap is recycled so it is not left unowned.
 */
package com.uc.browser.picview;

import java.util.Iterator;

final class BitmapLoadCallback implements Runnable {
    final PicViewModel owner;

    BitmapLoadCallback(PicViewModel model) {
        this.owner = model;
    }

    @Override
    public final void run() {
        if (this.owner != null) {
            PicViewModel model = this.owner;
            model.decoding = false;
            if (model.items != null && model.items.size() != 0 && model.pendingItems != null) {
                Iterator it = model.pendingItems.iterator();
                ImageItem item;
                do {
                    if (!it.hasNext()) {
                        item = null;
                        break;
                    }
                    item = (ImageItem) it.next();
                } while (item == null || !item.getSourcePath().equalsIgnoreCase(model.currentPath));
                if (item == null && model.decodedBitmap != null) {
                    model.decodedBitmap.recycle();
                    model.decodedBitmap = null;
                } else if (item != null) {
                    if (model.decodedBitmap != null) {
                        model.setBitmap(item, model.decodedBitmap);
                    } else {
                        model.setBitmap(item, model.getErrorBitmap());
                    }
                    model.pendingItems.remove(item);
                }
                // This chains the decodes one at a time; it only proceeds because decoding was
                // reset to false above.
                model.startDecode();
                return;
            }
            if (model.decodedBitmap != null) {
                model.decodedBitmap.recycle();
                model.decodedBitmap = null;
            }
        }
    }
}
