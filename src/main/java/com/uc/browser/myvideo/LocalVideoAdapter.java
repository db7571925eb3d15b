/*
 * Builds and binds list rows for LocalVideoContentView, one per VideoDownloadItem. Each bind
 * chooses the poster source, fills the text views, and sets selection and edit-mode state from the
 * owner.
 */
package com.uc.browser.myvideo;

import android.view.View;
import android.widget.ImageView;

import com.uc.browser.myvideo.data.VideoDownloadItem;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.view.LocalVideoItemView;
import com.uc.browser.myvideo.view.LocalVideoListView;
import com.uc.util.format.SizeFormatter;
import com.uc.util.text.StringUtils2;
import com.uc.util.view.ItemViewBuilder;

import java.io.File;

final class LocalVideoAdapter extends ItemViewBuilder {
    final LocalVideoContentView owner;

    LocalVideoAdapter(LocalVideoContentView localVideoContentView) {
        this.owner = localVideoContentView;
    }

    @Override
    public final View createView() {
        return new LocalVideoListView(this.owner.getContext());
    }

    @Override
    public final Class getItemClass() {
        return VideoDownloadItem.class;
    }

    @Override
    public final void bindView(int i, Object obj, View view) {
        VideoDownloadItem videoDownloadItem = (VideoDownloadItem) obj;
        LocalVideoListView localVideoListView = (LocalVideoListView) view;
        LocalVideoItemView localVideoItemView = (LocalVideoItemView) localVideoListView.getContentView();
        ImageView imageView = localVideoItemView.posterView;
        // A recycled row may still have an image load pending from an earlier item, so that load
        // is cancelled before a new one starts.
        this.owner.cancelImage(imageView);
        // With no local path, or a path whose file is gone, the default thumbnail is shown and the
        // cover URL is loaded through the image loader with the owner as callback; otherwise the
        // owner loads the image from the local file.
        if (StringUtils2.isEmpty(videoDownloadItem.getLocalPath())) {
            imageView.setImageDrawable(LocalVideoContentView.getDefaultThumbnail());
            DownloadManager.getImageLoader().load(videoDownloadItem.getCoverUrl(), imageView, this.owner);
        } else if (!new File(videoDownloadItem.getLocalPath()).exists()) {
            imageView.setImageDrawable(LocalVideoContentView.getDefaultThumbnail());
            DownloadManager.getImageLoader().load(videoDownloadItem.getCoverUrl(), imageView, this.owner);
        } else {
            this.owner.loadImage(videoDownloadItem.getLocalPath(), imageView, true);
        }
        localVideoItemView.titleView.setText(videoDownloadItem.getUrl());
        localVideoItemView.sizeView.setText(SizeFormatter.formatSize(videoDownloadItem.updateTime));
        // Selection is keyed by getCoverUrl(), the same key the window and the delete listener
        // use. Rows are shown checked only in EDIT mode.
        localVideoListView.setSelected(this.owner.isSelected(videoDownloadItem.getCoverUrl()));
        localVideoListView.setChecked(this.owner.mode == EditMode.EDIT);
    }
}
