/*
 * Binds one DownloadViewItemData row into a recycled VideoDownloadListView for MyVideoListWindow.
 * It sets the poster, title, size text and progress. It maps the row's download status code to an
 * action button state and a progress bar state, and finally applies selection, edit mode and the
 * item action listener. Finished groups skip the status mapping and show a done action with the
 * progress hidden.
 */
package com.uc.browser.myvideo;

import android.view.View;
import android.widget.ImageView;

import com.uc.browser.myvideo.download.state.DownloadState;
import com.uc.browser.myvideo.view.DownloadViewItemData;
import com.uc.browser.myvideo.view.ItemActionState;
import com.uc.browser.myvideo.view.ProgressState;
import com.uc.browser.myvideo.view.VideoDownloadItemView;
import com.uc.browser.myvideo.view.VideoDownloadListView;
import com.uc.util.text.StringUtils2;
import com.uc.util.view.ItemViewBuilder;

final class MyVideoItemAdapter extends ItemViewBuilder {

    final MyVideoListWindow window;

    MyVideoItemAdapter(MyVideoListWindow myVideoListWindow) {
        window = myVideoListWindow;
    }

    @Override
    public final void bindView(int position, Object item, View convertView) {
        DownloadViewItemData myVideoTaskItem = (DownloadViewItemData) item;
        VideoDownloadListView listView = (VideoDownloadListView) convertView;
        VideoDownloadItemView contentView = (VideoDownloadItemView) listView.getContentView();
        ImageView imageView = contentView.posterView;
        // Row views are reused, so any pending image load for this poster is cancelled before a
        // new one starts. Otherwise an old image could land on the wrong row.
        window.cancelImage(imageView);
        // A row with no icon URI gets the default thumbnail instead of starting a load.
        if (StringUtils2.isEmpty(myVideoTaskItem.iconUri)) {
            imageView.setImageDrawable(MyVideoListWindow.getDefaultThumbnail());
        } else {
            window.loadImage(myVideoTaskItem.iconUri, imageView, false);
        }
        contentView.itemId = myVideoTaskItem.groupId;
        String str = myVideoTaskItem.title;
        contentView.titleView.setText(str);
        String str2 = myVideoTaskItem.downloadSizeText;
        contentView.sizeView.setText(str2);
        // Progress is applied only when the maximum is positive and the progress is not negative.
        // Any other pair shows 0 of 100.
        if ((myVideoTaskItem.maxProgress > 0) && (myVideoTaskItem.progress >= 0)) {
            contentView.setProgressMax(myVideoTaskItem.maxProgress);
            contentView.setProgress(myVideoTaskItem.progress);
        } else {
            contentView.setProgressMax(100);
            contentView.setProgress(0);
        }

        if (myVideoTaskItem.groupDownloadSuccess) {
            // The progress visibility is updated only when hideProgress actually changes, in both
            // branches, so a reused view is not relaid out for nothing.
            if (!contentView.hideProgress) {
                contentView.hideProgress = true;
                contentView.updateProgressVisibility();
            }
            contentView.setActionState(ItemActionState.DONE);
        } else {
            if (contentView.hideProgress) {
                contentView.hideProgress = false;
                contentView.updateProgressVisibility();
            }

            DownloadState downloadStatus = DownloadState.fromCode(myVideoTaskItem.downloadStatus);
            int actionState;
            // A paused or errored download offers RESUME. Downloading, retrying and waiting
            // downloads offer PAUSE. Any other status code shows DONE.
            switch (downloadStatus) {
                case pause:
                    actionState = ItemActionState.RESUME;
                    break;
                case downloading:
                    actionState = ItemActionState.PAUSE;
                    break;
                case error:
                    actionState = ItemActionState.RESUME;
                    break;
                case retrying:
                    actionState = ItemActionState.PAUSE;
                    break;
                case watting:
                    actionState = ItemActionState.PAUSE;
                    break;
                default:
                    actionState = ItemActionState.DONE;
                    break;
            }
            contentView.setActionState(actionState);

            int state;
            // The bar uses PAUSED for both paused and waiting states. ERROR and RETRYING each have
            // their own state, and downloading and unknown codes use NORMAL.
            switch (downloadStatus) {
                case pause:
                    state = ProgressState.PAUSED;
                    break;
                case downloading:
                    state = ProgressState.NORMAL;
                    break;
                case error:
                    state = ProgressState.ERROR;
                    break;
                case retrying:
                    state = ProgressState.RETRYING;
                    break;
                case watting:
                    state = ProgressState.PAUSED;
                    break;
                default:
                    state = ProgressState.NORMAL;
                    break;
            }
            contentView.state = state;
            contentView.refreshProgressBar();
            String str3 = myVideoTaskItem.speedText;
            // The speed text is set only for unfinished rows, so a finished row keeps whatever
            // text the reused view last showed.
            contentView.speedView.setText(str3);
        }

        // The selection is looked up by the same key that the controller uses for selecting and
        // deleting.
        listView.setSelected(window.isSelected(MyVideoListWindow.getItemKey(myVideoTaskItem)));
        // The checked state follows the window mode, not the row, so every row gets the same value
        // in one pass.
        listView.setChecked(window.mode == EditMode.EDIT);
        // The listener is assigned only when the window has one, so a null listener leaves the
        // reused view's earlier listener in place.
        if (window.actionListener != null) {
            contentView.listener = window.actionListener;
        }
    }

    @Override
    public final View createView() {
        return new VideoDownloadListView(window.getContext());
    }

    @Override
    public final Class getItemClass() {
        return DownloadViewItemData.class;
    }
}
