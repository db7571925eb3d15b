/*
 * Binds each DownloadViewItemData row of DownloadVideoPanel into a VideoCacheSecondListView, using
 * the panel's image loader, last-played record, selection and edit mode.
 */
package com.uc.browser.myvideo;

import android.view.View;
import android.widget.ImageView;

import com.uc.browser.mediaplayer.MediaUtils;
import com.uc.browser.myvideo.view.DownloadViewItemData;
import com.uc.browser.myvideo.view.VideoCacheSecondItemView;
import com.uc.browser.myvideo.view.VideoCacheSecondListView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.util.view.ItemViewBuilder;

final class VideoListAdapter extends ItemViewBuilder {
    final DownloadVideoPanel owner;

    VideoListAdapter(DownloadVideoPanel panel) {
        super();
        owner = panel;
    }

    @Override
    public final void bindView(int position, Object obj, View view) {
        DownloadViewItemData viewItemData = (DownloadViewItemData) obj;
        VideoCacheSecondListView listView = (VideoCacheSecondListView) view;
        VideoCacheSecondItemView itemView = (VideoCacheSecondItemView) listView
                .getContentView();
        ImageView posterView = itemView.posterView;
        // Clears any pending image request on this poster view before this item's image is set.
        owner.cancelImage(posterView);
        // Items without an icon URI get the default thumbnail instead of an image load.
        if (StringUtils2.isEmpty(viewItemData.iconUri)) {
            posterView.setImageDrawable(DownloadVideoPanel.getDefaultThumbnail());
        } else {
            owner.loadImage(viewItemData.iconUri, posterView, false);
        }
        ThemeManager.getInstance().getTheme();
        // The resume text appears only when the episode index matches the item's fileCount and the
        // video id also matches; otherwise it is cleared, so a row does not keep text from an
        // earlier bind.
        if (owner.lastPlayed != null
                && owner.lastPlayed.episodeIndex == viewItemData.fileCount
                && owner.lastPlayed.videoId == viewItemData.videoId) {
            String lastPlayedTxt = ThemeResources.getString(2079);
            // currentPosition is divided by 1000 before formatting; for example, 125000 becomes
            // 125.
            String playTime = MediaUtils.formatTime(owner.lastPlayed.currentPosition / 1000);
            itemView.setLastPlayedText(lastPlayedTxt + playTime);
        } else {
            itemView.setLastPlayedText("");
        }
        itemView.itemId = viewItemData.groupId;
        String title = viewItemData.title;
        itemView.titleView.setText(title);
        String size = viewItemData.downloadSizeText;
        itemView.sizeView.setText(size);
        ThemeResources.getString(2100).replace("n", "" + viewItemData.episodeCount);
        // Selection is keyed by the item's group id as text.
        listView.setSelected(owner.isSelected(DownloadVideoPanel.getVideoId(viewItemData)));
        boolean flag;
        // Every row shows as checked in edit mode and unchecked otherwise.
        if (owner.mode == EditMode.EDIT) {
            flag = true;
        } else {
            flag = false;
        }
        listView.setChecked(flag);
    }

    @Override
    public final View createView() {
        // Rows are created with the panel's context.
        return new VideoCacheSecondListView(owner.getContext());
    }

    @Override
    public final Class getItemClass() {
        return DownloadViewItemData.class;
    }
}
