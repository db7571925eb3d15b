package com.uc.browser.myvideo;

import com.uc.browser.filecache.MediaStoreHelper;
import com.uc.browser.myvideo.data.VideoDownloadItem;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

import java.util.List;

final class LocalVideoDeleteConfirmListener implements OnDialogKeyCodeFilter {
    final LocalVideoWindow window;

    LocalVideoDeleteConfirmListener(LocalVideoWindow window2) {
        this.window = window2;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        if (DialogLayoutBuilder.BUTTON_ID_OK == i) {
            // removes the selected videos, then rescans
            List items = this.window.getContentView().getItems();
            if (items != null && !items.isEmpty()) {
                if (this.window.deleteDialog == null) {
                    this.window.deleteDialog = new MediaStoreHelper(LocalVideoWindow.mContext);
                }
                // Walks backwards so that removing an index does not shift entries not yet
                // visited; e.g. removing index 3 of 5 leaves indexes 0 to 2 in place.
                for (int size = items.size() - 1; size >= 0; size--) {
                    VideoDownloadItem videoDownloadItem = (VideoDownloadItem) items.get(size);
                    if (this.window.getContentView().isSelected(videoDownloadItem.getCoverUrl())) {
                        String coverUrl = videoDownloadItem.getCoverUrl();
                        // The cover URL serves as the file path. An empty one skips the file
                        // delete, but the item is still dropped from the list.
                        if (!StringUtils2.isEmpty(coverUrl)) {
                            try {
                                TaskScheduler.post(0, new DeleteFileTask(this.window, coverUrl));
                            } catch (Exception e) {
                                ErrorReporter.processSilentException();
                            }
                        }
                        items.remove(size);
                    }
                }
                // items is the view's own list, so the store list is refilled from it first and
                // then handed to setVideos, which clears its target before copying.
                List list = DownloadManager.getLocalStore().videoList.items;
                list.clear();
                list.addAll(items);
                this.window.getContentView().clearSelection();
                this.window.getContentView().setVideos(list);
                this.window.getContentView().notifyDataChanged();
                this.window.getContentView().updateToolbarState();
            }
            this.window.scanLocalVideos();
        }
        return false;
    }
}
