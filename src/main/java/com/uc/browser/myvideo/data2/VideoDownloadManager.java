/*
 * Owns three persisted lists from the my_video store: download tasks, download groups of
 * VideoDetail with their episodes, and old-format download groups. Group lookups are delegated to
 * SegmentParser. Mapping a DownloadTaskData back to its group or episode tries VideoUtils first,
 * then matches the task's download_taskuri against episode titles. Group edits stay in memory
 * until saveGroups or saveOldGroups writes the matching list.
 */
package com.uc.browser.myvideo.data2;

import com.uc.browser.DataStore;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.myvideo.EpisodeQuery;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.browser.myvideo.data.OldVideoDownloadData;
import com.uc.browser.myvideo.data.OldVideoDownloadItem;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data.VideoDetailList;
import com.uc.browser.myvideo.data.VideoDownloadData;
import com.uc.browser.myvideo.data.VideoEpisode;
import com.uc.util.assistant.UCAssert;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VideoDownloadManager {
    private DataStore prefs = null;
    public VideoDetailList downloadGroups = null;
    public VideoDownloadData downloadTasks = null;
    public OldVideoDownloadData oldDownloadGroups = null;

    public VideoDownloadManager() {
        // Must be constructed on the UI thread; each list starts empty and is replaced by the
        // instance passed to writeDefault only when that call returns true.
        UCAssert.mustInUiThread();
        this.prefs = DataStore.forUserDir();
        this.downloadTasks = new VideoDownloadData();
        VideoDownloadData onlineList = new VideoDownloadData();
        if (this.prefs.writeDefault("my_video", "video_download", onlineList)) {
            this.downloadTasks = onlineList;
        }

        this.downloadGroups = new VideoDetailList();
        VideoDetailList nodes = new VideoDetailList();
        if (this.prefs.writeDefault("my_video", "video_download_group", nodes)) {
            this.downloadGroups = nodes;
        }

        this.oldDownloadGroups = new OldVideoDownloadData();
        OldVideoDownloadData oldGroups = new OldVideoDownloadData();
        if (this.prefs.writeDefault("my_video", "old_video_download_group", oldGroups)) {
            this.oldDownloadGroups = oldGroups;
        }

    }

    public final VideoDetail getTaskById(long id) {
        return SegmentParser.findById(this.downloadGroups, id);
    }

    public final List getTasksByGroupId(long groupId) {
        return SegmentParser.getEpisodesById(this.downloadGroups, groupId);
    }

    public final void clearGroup(long groupId) {
        SegmentParser.removeById(this.downloadGroups, groupId);
    }

    public final boolean hasTask(EpisodeQuery query) {
        return SegmentParser.containsQuery(this.downloadGroups, query);
    }

    /**
     * Unlike clearGroup and removeOldGroup, this change is persisted at once through saveTasks.
     */
    public final void setDownloadEnabled(boolean enabled) {
        this.downloadTasks.dataUpdated = enabled;
        this.saveTasks();
    }

    public final void saveTasks() {
        this.prefs.write("my_video", "video_download", this.downloadTasks);
    }

    public final void saveGroups() {
        this.prefs.write("my_video", "video_download_group", this.downloadGroups);
    }

    /**
     * Appends episode to the group's episodes list; a null group or episode is ignored, and
     * nothing is saved.
     */
    public static void addEpisode(VideoDetail group, VideoEpisode episode) {
        if (group != null && episode != null) {
            group.episodes.add(episode);
        }

    }

    /**
     * Resolves the id via getTaskIdOf and searches the groups; ids of zero or less, including the
     * -1 failure value, give null.
     */
    public final VideoDetail getTaskByDownload(DownloadTaskData task) {
        long order = this.getTaskIdOf(task);
        return order <= 0L ? null : SegmentParser.findById(this.downloadGroups, order);
    }

    /**
     * Returns VideoUtils' segment when it is zero or more; otherwise finds the task's group and
     * returns the position of the episode whose title equals download_taskuri. Example: segment -1
     * with a matching third episode gives 2. No uri or no group gives -1, and no title match
     * returns the negative segment value.
     */
    public final int indexOfEpisode(DownloadTaskData task) {
        int index = -1;
        if (task != null) {
            int segment = VideoUtils.getCurrentSegment(task);
            if (segment < 0) {
                String nodes = task.getString("download_taskuri");
                if (StringUtils2.isEmpty(nodes)) {
                    return index;
                }

                VideoDetail list = this.getTaskByDownload(task);
                if (list == null) {
                    return index;
                }

                List i = list.episodes;

                for(int i1 = 0; i1 < i.size(); ++i1) {
                    VideoEpisode node = (VideoEpisode)i.get(i1);
                    if (node != null && nodes.equals(node.title)) {
                        return i1;
                    }
                }
            }

            index = segment;
        }

        return index;
    }

    /**
     * Keeps non-null groups whose currentEpisode is not 1005, in stored order; the result is a new
     * list, so removing from it leaves downloadGroups untouched.
     */
    public final List getVisibleGroups() {
        ArrayList result = new ArrayList();
        Iterator iterator = this.downloadGroups.details.iterator();

        while(iterator.hasNext()) {
            VideoDetail task = (VideoDetail)iterator.next();
            if (task != null && task.currentEpisode != 1005) {
                result.add(task);
            }
        }

        return result;
    }

    /**
     * A positive group id from VideoUtils wins. Otherwise every group's episodes are searched for
     * a title equal to download_taskuri, and that episode's episodeId is returned. A null task, an
     * empty uri or no match gives -1.
     */
    public final long getTaskIdOf(DownloadTaskData task) {
        long id = -1L;
        if (task != null) {
            long groupId = VideoUtils.getGroupId(task);
            if (groupId <= 0L) {
                String paramMap = task.getString("download_taskuri");
                if (!StringUtils2.isEmpty(paramMap)) {
                    VideoDetailList list = this.downloadGroups;
                    if (!StringUtils2.isEmpty(paramMap)) {
                        Iterator episode = list.details.iterator();

                        while(episode.hasNext()) {
                            VideoDetail i = (VideoDetail)episode.next();
                            if (i != null) {
                                Iterator episodeIterator = i.episodes.iterator();

                                while(episodeIterator.hasNext()) {
                                    VideoEpisode node = (VideoEpisode)episodeIterator.next();
                                    if (node != null && paramMap.equals(node.title)) {
                                        return node.episodeId;
                                    }
                                }
                            }
                        }
                    }
                    id = -1L;
                }
            } else {
                id = groupId;
            }
        }

        return id;
    }

    public final VideoDetail findTask(EpisodeQuery param) {
        return SegmentParser.findByQuery(this.downloadGroups.details, param);
    }

    @Deprecated
    public final void removeOldGroup(String groupName) {
        // Scanning from the end, removes only the last entry whose file path equals groupName; the
        // change stays in memory until saveOldGroups.
        if (!StringUtils2.isEmpty(groupName)) {
            List entries = this.oldDownloadGroups.oldVideoDownloadItems;

            for(int i = entries.size() - 1; i >= 0; --i) {
                OldVideoDownloadItem info = (OldVideoDownloadItem)entries.get(i);
                if (info != null && groupName.equals(info.getFilePath())) {
                    entries.remove(i);
                    return;
                }
            }

        }
    }

    @Deprecated
    public final void saveOldGroups() {
        this.prefs.write("my_video", "old_video_download_group", this.oldDownloadGroups);
    }
}
