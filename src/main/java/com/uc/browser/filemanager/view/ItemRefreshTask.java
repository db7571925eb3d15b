/*
 * Runs after a reload to bring the cached item views up to date with the newly loaded items.
 */
package com.uc.browser.filemanager.view;

import com.uc.browser.filemanager.model.FileItem;

final class ItemRefreshTask implements Runnable {
    final FileClassificationView view;

    ItemRefreshTask(FileClassificationView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // With no cached item views, the content grid is rebuilt instead.
        if (view.itemViews.size() == 0) {
            view.getContentView().rebuildGrid();
        }

        // Views are rebound by index only when both counts match; otherwise existing views keep
        // their old items.
        if (view.items.size() == view.itemViews.size()) {
            for (int i = 0; i < view.items.size(); i++) {
                FileItem item = (FileItem) view.items.get(i);
                ClassificationItemView view2 = (ClassificationItemView) view.itemViews.get(i);
                view2.bind(item);
            }
        }
    }
}
