/*
 * Keeps the list of downloaded videos in memory as group and persists it through a user-dir
 * DataStore under my_video/video_download_success_group. Lookups, removal and duplicate checks
 * delegate to SegmentParser on group. getEpisodeGroups and buildGroup build EpisodeGroup views,
 * and getLocalUris with createPlayInfo turn an entry into local playback data. Changes from add
 * and remove stay in memory until save is called.
 */
package com.uc.browser.myvideo.data2;

import android.net.Uri;

import com.uc.browser.DataStore;
import com.uc.browser.mediaplayer.PlaySource;
import com.uc.browser.mediaplayer.PlayType;
import com.uc.browser.mediaplayer.VideoPlayInfo;
import com.uc.browser.myvideo.EpisodeQuery;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.browser.myvideo.data.VideoCategory;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data.VideoDetailList;
import com.uc.browser.myvideo.data.VideoEpisode;
import com.uc.util.assistant.UCAssert;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class VideoDownloadStore {

	/**
	 * 数据存储
	 */
	DataStore dataStore = null;

	/**
	 * 默认VideoDetailList
	 */
	public VideoDetailList group = null;

	public VideoDownloadStore() {
		
		// Construction is asserted to the UI thread. group starts empty, so it is not null even
		// when nothing is read back.
		UCAssert.mustInUiThread();
		
		dataStore = DataStore.forUserDir();
		
		group = new VideoDetailList();
		
		VideoDetailList loaded = new VideoDetailList();
		// The fresh list replaces the empty group only when writeDefault returns true; otherwise
		// the empty list is kept.
		if(dataStore.writeDefault("my_video", "video_download_success_group", loaded)) {
			group = loaded;
		}
	}

	/**
	 * 添加到默认group中，已存在则忽略
	 */
	public final void add(VideoDetail detail) {
		if(detail == null) {
			return;
		}
		// Whether the detail counts as already present follows SegmentParser.findByQuery's staged
		// matching on this query.
		EpisodeQuery episodeQuery = VideoUtils.createSegmentInfo(detail.category, detail.siteId, detail.sourceId, detail.subtitle, detail.downloadCount, detail.width);
		if(containsEpisode(episodeQuery)) {
			return;
		}
		group.details.add(detail);
	}
	

	/**
	 * 从当前已下载成功的数据获取组列表<br>
	 * 根据分类进行组列表划分
	 */
	public final List getEpisodeGroups() {
		List list = new ArrayList();
		for (VideoDetail videoDetail : (List<VideoDetail>) group.details) {

			// Only entries whose currentEpisode is 1005 are grouped.
			if (videoDetail != null && videoDetail.currentEpisode == 1005) {
				int videoId = videoDetail.category;
				VideoCategory videoCategory;

				int categoryIndex = DownloadManager.getVideoManager().getType(videoId);
				// An index of 0, a negative index or one past the enum's length falls back to
				// unknown.
				if (videoId > 0 && categoryIndex > 0 && categoryIndex < VideoCategory.values().length) {
					videoCategory = VideoCategory.values()[categoryIndex];
				} else {
					videoCategory = VideoCategory.unknown;
				}

				EpisodeGroup episodeGroup;
				switch (videoCategory) {
					// Series categories share one group per videoId, created when first seen. It
					// is named by the manager's title, or by this entry's title when that is
					// empty, and later entries with the same videoId are appended to it.
					case cartoon:
					case variety:
					case teleplay:
						episodeGroup = findGroup(list, videoId);
						if (episodeGroup == null) {
							episodeGroup = new EpisodeGroup(videoId);
							episodeGroup.status = videoCategory;
							
							String categoryName = DownloadManager.getVideoManager().getTitle(videoId);
							if (StringUtils2.isEmpty(categoryName)) {
								categoryName = videoDetail.title;
							}
							episodeGroup.name = categoryName;
							list.add(episodeGroup);
						}
						episodeGroup.addItem(videoDetail);
						break;
					// Any other category gives each entry its own group keyed by url and carrying
					// the entry's id.
					default:
						episodeGroup = new EpisodeGroup(videoDetail.url);
						episodeGroup.type = videoId;
						episodeGroup.name = videoDetail.title;
						episodeGroup.addItem(videoDetail);
						episodeGroup.status = videoCategory;
						episodeGroup.id = videoDetail.id;
						list.add(episodeGroup);
						break;
				}
			}
		}
		return list;
	}

	public static long totalDuration(List list) {
		long totalDuration = 0;
		for (VideoEpisode videoEpisode : (List<VideoEpisode>) list) {
			if (videoEpisode != null) {
				totalDuration += videoEpisode.duration;
			}
		}
		return totalDuration;
	}

	private static EpisodeGroup findGroup(List list, int type) {
		if(type >= 0) {
			for (EpisodeGroup episodeGroup : (List<EpisodeGroup>) list) {
				if (episodeGroup != null && episodeGroup.type == type) {
					return episodeGroup;
				}
			}
		}
		return null;
	}
	
	public final List getEpisodes(long id) {
		return SegmentParser.getEpisodesById(group, id);
	}
	
	public final VideoDetail findById(long id) {
		return SegmentParser.findById(group, id);
	}

	public final void save() {
		dataStore.write("my_video", "video_download_success_group", group);
	}

	public final EpisodeGroup buildGroup(int type) {
		
		EpisodeGroup episodeGroup = new EpisodeGroup(type);
		
		for(VideoDetail result : (List<VideoDetail>) group.details) {
			if (result == null || result.category != type) {
				continue;
			}
			// Insertion keeps items sorted by ascending siteId, and equal siteIds stay in list
			// order because >= moves past them. Example: with siteIds 1,3, a new 2 gets index 1,
			// giving 1,2,3; another 3 gets index 3, equal to the size, so it is appended.
			int index = 0;
			for (VideoDetail videoDetail : (List<VideoDetail>) episodeGroup.items) {
				if (result.siteId >= videoDetail.siteId) {
					index++;
				} else {
					break;
				}
			}
			if (index == episodeGroup.items.size()) {
				episodeGroup.items.add(result);
			} else {
				episodeGroup.items.add(index, result);
			}
		}
		return episodeGroup;
	}
	
	public final List getLocalUris(long id) {
		List list = new ArrayList();
		VideoDetail findById = findById(id);
		if (findById == null) {
			return null;
		}
		if (findById.currentEpisode != 1005) {
			return null;
		}
		List episodes = SegmentParser.getEpisodes(findById);
		for (VideoEpisode videoEpisode : (List<VideoEpisode>) episodes) {
			if (videoEpisode != null) {
				// Each episode's title is used as a file path; only paths that exist and are not
				// directories yield a file URI string.
				String path = videoEpisode.title;
				if (!StringUtils2.isEmpty(path)) {
					File file = new File(path);
					if (file.exists() && !file.isDirectory()) {
						list.add(Uri.fromFile(file).toString());
					}
				}
			}
		}
		// All or nothing: with three episodes and one file missing, 2 != 3 and null is returned. A
		// null episode also counts against the total, and no episodes gives an empty list.
		if (list.size() == episodes.size()) {
			return list;
		}
		return null;
	}
	
	
	/**
	 * Copies the detail's fields into a LOCAL play info, with category as videoId and siteId as
	 * episode. The urls are added in order, and a null list adds none.
	 */
	public static VideoPlayInfo createPlayInfo(VideoDetail detail, List urls, PlaySource source) {
		VideoPlayInfo videoPlayInfo = new VideoPlayInfo();
		videoPlayInfo.pageUrl = detail.url;
		videoPlayInfo.title = detail.title;
		videoPlayInfo.videoId = detail.category;
		videoPlayInfo.episode = detail.siteId;
		videoPlayInfo.playType = PlayType.LOCAL;
		videoPlayInfo.source = source;
		videoPlayInfo.sourceId = detail.sourceId;
		if (urls != null) {
			Iterator it = urls.iterator();
			while (it.hasNext()) {
				videoPlayInfo.addUrl((String) it.next());
			}
		}
		return videoPlayInfo;
	}

	public final void remove(long id) {
		SegmentParser.removeById(group, id);
	}
	

	public final boolean containsEpisode(EpisodeQuery query) {
		return SegmentParser.containsQuery(group, query);
	}
	
	public final VideoDetail findByQuery(EpisodeQuery query) {
		return SegmentParser.findByQuery(group.details, query);
	}
}
