package com.uc.browser.myvideo.view;

import com.uc.browser.myvideo.data.VideoCategory;

import java.util.ArrayList;
import java.util.List;

public class DownloadViewItemData {
    public String title;
    public String downloadSizeText;
    public String speedText;
    public boolean checked;
    public int downloadStatus;
    public int progress;
    public int maxProgress;
    public boolean groupDownloadSuccess;
    public TaskType taskType;
    public String oldTaskFilePath;
    public String iconUri;
    public long groupId;
    public long videoId;
    public int episodeCount;
    public int fileCount;
    public String pageUrl;
    public List containGroupIdList = new ArrayList();
    public VideoCategory dramaType = VideoCategory.unknown;

    public final boolean isNotSeries() {
        return (VideoCategory.cartoon == this.dramaType || VideoCategory.teleplay == this.dramaType || VideoCategory.variety == this.dramaType) ? false : true;
    }

    @Override
    public String toString() {
        return "VideoDownloadViewItemData [mGroupId=" + this.groupId + ", mTitle=" + this.title + ", mDownloadSizeText=" + this.downloadSizeText + ", mSpeedText=" + this.speedText + ", mIsChecked=" + this.checked + ", mDownloadStatus=" + this.downloadStatus + ", mProgress=" + this.progress + ", mMaxProgress=" + this.maxProgress + ", mIsGroupDownloadSuccess=" + this.groupDownloadSuccess + ", mTaskType=" + this.taskType + ", mOldTaskFilePath=" + this.oldTaskFilePath + ", mIconUri=" + this.iconUri + ", mVideoId=" + this.videoId + ", mEpisodeCount=" + this.episodeCount + ", mPageUrl=" + this.pageUrl + ", mContainGroupIdList=" + this.containGroupIdList + ", mDramaType=" + this.dramaType + "]";
    }

    /** One video only: the list shows no folder lines or arrow for it. */
    public boolean isSingleVideo() {
        return containGroupIdList == null || containGroupIdList.size() <= 1;
    }
}
