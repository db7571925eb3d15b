/*
 * Binds DownloadViewItemData rows to VideoCacheListView items for MyVideoTaskListView. For each
 * row it cancels pending image work on the reused poster view, then loads the row's iconUri or,
 * when that is empty, a thumbnail from the video's local file. It then sets the category, and
 * shows the folder lines and arrow for multi-video rows. It fills in the title, size and count
 * label, and takes the selected and checked state from the owning list view.
 */
package com.uc.browser.myvideo;

import android.view.View;
import android.widget.ImageView;

import com.uc.browser.myvideo.data.VideoCategory;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data.VideoEpisode;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.view.DownloadViewItemData;
import com.uc.browser.myvideo.view.VideoCacheItemView;
import com.uc.browser.myvideo.view.VideoCacheListView;
import com.uc.browser.myvideo.view.VideoPosterContainor;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.util.view.ItemViewBuilder;

import java.io.File;

final class TaskListAdapter extends ItemViewBuilder {
    final MyVideoTaskListView taskListView;

    TaskListAdapter(MyVideoTaskListView myVideoTaskListView) {
        this.taskListView = myVideoTaskListView;
    }

    @Override
    public final Class getItemClass() {
        return DownloadViewItemData.class;
    }

    @Override
    public final View createView() {
        return new VideoCacheListView(this.taskListView.getContext());
    }

    @Override
    public final void bindView(int position, Object itemData, View view) {
        boolean showFolder;
        DownloadViewItemData item = (DownloadViewItemData) itemData;
        VideoCacheListView listView = (VideoCacheListView) view;
        VideoCacheItemView itemView = (VideoCacheItemView) listView.getContentView();
        ImageView thumbView = itemView.posterView;
        // Pending image work for this view is cancelled before a new image is chosen, because list
        // row views are reused for other rows.
        this.taskListView.cancelImage(thumbView);
        VideoDetail videoDetail = DownloadManager.getVideoDownloadManager().getTaskCache().findById(item.videoId);
        if (StringUtils2.isEmpty(item.iconUri)) {
            // no poster url: show the default poster and try a thumbnail from the local file
            thumbView.setImageDrawable(MyVideoTaskListView.getDefaultThumbnail());
            if (videoDetail != null) {
                File thumbFile = null;
                // For episodeCount 0, the first episode's url is used as the file. For
                // episodeCount 2, the file is cover as parent and director as child, the same pair
                // used for playback.
                if (videoDetail.episodeCount == 0) {
                    if (videoDetail.episodes != null && videoDetail.episodes.size() > 0) {
                        VideoEpisode episode = (VideoEpisode) videoDetail.episodes.get(0);
                        if (!StringUtils2.isEmpty(episode.url)) {
                            thumbFile = new File(episode.url);
                        }
                    }
                } else if (videoDetail.episodeCount == 2 && !StringUtils2.isEmpty(videoDetail.cover) && !StringUtils2.isEmpty(videoDetail.director)) {
                    thumbFile = new File(videoDetail.cover, videoDetail.director);
                }
                // Loads only an existing file; otherwise the default poster set above stays.
                if (thumbFile != null && thumbFile.exists()) {
                    DownloadManager.getImageLoader().load(thumbFile.getAbsolutePath(), thumbView, this.taskListView);
                }
            }
        } else {
            this.taskListView.loadImage(item.iconUri, thumbView, false);
        }
        VideoCategory showcategory = item.dramaType;
        if (itemView.state != showcategory) {
            itemView.state = showcategory;
        }
        if (!item.isSingleVideo()) {
            showFolder = true;
        } else {
            showFolder = false;
        }
        VideoPosterContainor containor = itemView.posterContainer;
        // The poster is redrawn only when the folder-lines flag actually changes.
        if (containor.showFolderLines != showFolder) {
            containor.showFolderLines = showFolder;
            containor.invalidate();
        }
        if (!item.isSingleVideo()) {
            if (itemView.arrowView.getVisibility() != View.VISIBLE) {
                itemView.arrowView.setVisibility(View.VISIBLE);
            }
        } else if (View.GONE != itemView.arrowView.getVisibility()) {
            itemView.arrowView.setVisibility(View.GONE);
        }
        itemView.itemId = item.videoId;
        itemView.titleView.setText(item.title);
        itemView.sizeView.setText(item.downloadSizeText);
        // Only cartoon, teleplay and variety rows show a count. Every "n" in the themed string is
        // replaced by fileCount, so fileCount 12 puts "12" at each n. Other categories clear the
        // text and hide the count view.
        switch (item.dramaType) {
            case cartoon:
            case teleplay:
            case variety:
                ThemeManager.getInstance().getTheme();
                itemView.setCountText(ThemeResources.getString(2100).replace("n", new StringBuilder().append(item.fileCount).toString()));
                itemView.countView.setVisibility(View.VISIBLE);
                break;
            default:
                itemView.setCountText("");
                itemView.countView.setVisibility(View.GONE);
                break;
        }
        // Selection is looked up by the same getTaskKey value the windows use when selecting, and
        // check marks are shown only in edit mode.
        listView.setSelected(this.taskListView.isSelected(MyVideoTaskListView.getTaskKey(item)));
        listView.setChecked(this.taskListView.mode == EditMode.EDIT);
    }
}
