/*
 * Static lookups over a VideoDetailList's details: find, remove or read the episodes of an entry
 * by id, and match an EpisodeQuery against entries in up to three fallback stages. The id helpers
 * all go through findById, so they share its first-match rule. containsQuery is findByQuery with a
 * null check on the result.
 */
package com.uc.browser.myvideo.data2;

import com.uc.browser.myvideo.EpisodeQuery;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data.VideoDetailList;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SegmentParser {
	
	/**
	 * Removes only the first entry with this id; later duplicates stay.
	 */
	public static void removeById(VideoDetailList detailList, long id) {
		VideoDetail video = findById(detailList, id);
		if (video != null) {
			detailList.details.remove(video);
		}
	}

	public static VideoDetail findById(VideoDetailList detailList, long id) {
		
		List<VideoDetail> v = detailList.details;
		if(v == null || v.size() == 0) {
			return null;
		}
		
		for (VideoDetail videoDetail : v) {
			if (videoDetail != null && videoDetail.id == id) {
				return videoDetail;
			}
		}
		return null;
	}

	/**
	 * Returns a new empty list when the id is unknown, otherwise the entry's own episodes list, so
	 * changing the result changes the entry.
	 */
	public static List getEpisodesById(VideoDetailList detailList, long id) {
		
		VideoDetail video = findById(detailList, id);
		if (video == null) {
			return new ArrayList();
		}
		return video.episodes;
		
	}

	public static List getEpisodes(VideoDetail video) {
		if (video == null) {
			return new ArrayList();
		}
		return video.episodes;
	}

	public static boolean containsQuery(VideoDetailList detailList, EpisodeQuery query) {
        return findByQuery(detailList.details, query) != null;
    }

	public static VideoDetail findByQuery(ArrayList arrayList, EpisodeQuery query) {
		if (query == null) {
			return null;
		}
		int videoId = query.videoId;
		int episode = query.episodeId;
		VideoDetail videoDetail;
		// Stage one runs only for a positive videoId: it takes the first entry whose category
		// equals videoId and whose siteId equals episodeId.
		if (videoId > 0 && arrayList != null) {
			Iterator it = arrayList.iterator();
			while (true) {
				videoDetail = null;
				if (!it.hasNext()) {
					break;
				}
				videoDetail = (VideoDetail) it.next();
				if (videoDetail != null && videoId == videoDetail.category && episode == videoDetail.siteId) {
					break;
				}
			}
		} else {
			videoDetail = null;
		}
		// Stage two matches title against url and time against a positive sourceId.
		if (videoDetail == null) {
			String url = query.title;
			long sourceId = query.time;
			if (StringUtils2.isEmpty(url) || sourceId <= 0 || arrayList == null) {
				videoDetail = null;
			} else {
				Iterator urlIterator = arrayList.iterator();
				while (true) {
					if (!urlIterator.hasNext()) {
						videoDetail = null;
						break;
					}
					videoDetail = (VideoDetail) urlIterator.next();
					if (videoDetail != null && url.equals(videoDetail.url) && videoDetail.sourceId == sourceId) {
						break;
					}
				}
			}
			// With a positive time the stage-two result is final, even when null, so url-only
			// matching runs only when time <= 0.
			if (query.time > 0) {
				return videoDetail;
			}
		}
		if (videoDetail == null) {
			String url = query.title;
			if (!StringUtils2.isEmpty(url) && arrayList != null) {
				videoDetail = null;
				// 同一url下没有sourceId的记录多于一条时无法确定
				int noSourceIdCount = 0;
				for (VideoDetail candidate : (List<VideoDetail>) arrayList) {
					if (candidate != null && url.equals(candidate.url)) {
						if (candidate.sourceId <= 0) {
							noSourceIdCount++;
						}
						videoDetail = candidate;
					}
				}
				// Example: two entries share the url and both have sourceId 0, so the count is 2
				// and null is returned; with sourceIds 0 and 5 the count is 1 and the last url
				// match in list order wins.
				if (noSourceIdCount > 1) {
					return null;
				}
			} else {
				return null;
			}
		}
		return videoDetail;
	}
}
