/*
 * Routes numbered messages for video playback and downloads, and shows a tip overlay. The
 * asynchronous handleMessage turns play requests into play messages, preferring play info built
 * from a matching cached download task. It also opens local files and reacts to the notice
 * addDownloadTask sends after adding a task. handleMessageSync answers queries on task state,
 * episodes and group counts, registers error listeners, and shows or hides the tip. A single
 * static tipLayout holds the tip between showTip and dismissTip. The tip is dismissed by a delayed
 * 1736 message, by message 1738, or by releasing Back in BackKeyInterceptLayout.
 */
package com.uc.browser.myvideo;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.internet.org.R;
import com.uc.browser.mediaplayer.PlaySource;
import com.uc.browser.mediaplayer.PlayerStateMachine;
import com.uc.browser.mediaplayer.PlayerStates;
import com.uc.browser.mediaplayer.VideoItem;
import com.uc.browser.mediaplayer.VideoList;
import com.uc.browser.mediaplayer.VideoPlayInfo;
import com.uc.browser.mediaplayer.VideoType;
import com.uc.browser.mediaplayer.config.PlayerConfig;
import com.uc.browser.myvideo.data2.EpisodeFilter;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.data2.VideoDownloadManager2;
import com.uc.browser.myvideo.data2.DownloadReporter;
import com.uc.browser.myvideo.data2.ErrorListener;
import com.uc.browser.myvideo.data2.SegmentParser;
import com.uc.browser.myvideo.data2.VideoDownloadManager;
import com.uc.browser.myvideo.data2.VideoDownloadStore;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data.VideoEpisode;
import com.uc.framework.FullScreenController;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.PlayRequest;
import com.uc.framework.WindowView;
import com.uc.framework.DrawableUtils;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.toast.ToastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class VideoTaskHandler extends ModelListener {
    /**
     * Delay passed when scheduling the 1736 message that hides the tip.
     */
    private static int displayDuration = 5000;
    /**
     * The one tip view shared by all instances; null means no tip is shown, and showTip builds a
     * tip only in that case.
     */
    private static LinearLayout tipLayout = null;

    /**
     * Message 1719 plays a video with an optional list and extras. 1720 plays a bare play info and
     * falls back to other handlers when there is no cache hit. 1727 plays a local file, 1759
     * reacts to an added download, and 1736 hides the tip. Other codes are ignored.
     */
    @Override
    public final void handleMessage(Message message) {
        // Shared by the 1719 and 1720 branches; when the play info has no episode id it stays -1,
        // like the other two ids.
        int sourceId = -1;
        if (1719 == message.what) {
            VideoDownloadStore videoLibrary = DownloadManager.getVideoDownloadManager().getTaskCache();
            Object obj = message.obj;
            // The payload needs at least a list slot and a play info slot; a shorter array or a
            // non-array is ignored.
            if (obj != null && (obj instanceof Object[]) && 2 <= ((Object[]) obj).length) {
                Object[] objArr = (Object[]) obj;
                // A non-null first element that is not a VideoList becomes null instead of
                // failing; the play info is handled the same way.
                VideoList videoList = (objArr[0] == null || (objArr[0] instanceof VideoList)) ? (VideoList) objArr[0] : null;
                VideoPlayInfo videoPlayInfo = (objArr[1] == null || !(objArr[1] instanceof VideoPlayInfo)) ? null : (VideoPlayInfo) objArr[1];
                if (videoPlayInfo != null) {
                    // The optional third element is cast to Map without a type check.
                    Map map = 3 <= objArr.length ? (Map) objArr[2] : null;
                    String str = videoPlayInfo.pageUrl;
                    // Page urls starting with local: skip the cache lookup and take the local
                    // branch below; empty urls take the lookup path.
                    if (!StringUtils2.isNotEmpty(str) || !str.startsWith("local:")) {
                        int category;
                        int siteId;
                        if (videoPlayInfo.episodeId != null) {
                            category = videoPlayInfo.episodeId.videoId;
                            siteId = videoPlayInfo.episodeId.episodeId;
                            sourceId = videoPlayInfo.episodeId.sourceId;
                        } else {
                            category = -1;
                            siteId = -1;
                        }
                        // The query combines the ids with the page url, duration and episode; a
                        // hit with episodes replaces the incoming play info with one built from
                        // the cached task.
                        VideoDetail findDetail = videoLibrary.findByQuery(VideoUtils.createSegmentInfo(category, siteId, sourceId, videoPlayInfo.pageUrl, videoPlayInfo.duration, videoPlayInfo.episode));
                        if (findDetail != null) {
                            List episodes = videoLibrary.getEpisodes(findDetail.id);
                            if (episodes != null && episodes.size() != 0) {
                                // When episodeCount is 2, the episode list is cleared and holds
                                // only the single entry PlayerConfig builds from the cover and
                                // director.
                                if (findDetail.episodeCount == 2) {
                                    PlayerConfig.reset();
                                    episodes.clear();
                                    episodes.add(PlayerConfig.create(findDetail.cover, findDetail.director));
                                }
                                int index = videoPlayInfo.index;
                                VideoPlayInfo buildPlayInfo = VideoDownloadStore.createPlayInfo(findDetail, episodes, videoPlayInfo.source);
                                if (videoList != null) {
                                    // The incoming index is kept only for related or local lists;
                                    // otherwise the index chosen by createPlayInfo stands.
                                    if (videoList.isRelated() || videoList.isLocal()) {
                                        buildPlayInfo.index = index;
                                    }
                                }
                                MessageDispatcher.sendDelayed(DownloadManager.buildPlayMessage(videoList, buildPlayInfo, map), 0);
                                // Returning here keeps the incoming play info from also being sent
                                // below.
                                return;
                            }
                        }
                    } else {
                        // The list item at the play index supplies the file url, or null when
                        // there is no list or no such item.
                        VideoItem findItemById = videoList != null ? videoList.findItemById(videoPlayInfo.index) : null;
                        VideoUtils.setupLocalPlayItem(videoPlayInfo, videoPlayInfo.pageUrl, findItemById != null ? findItemById.url : null);
                    }
                    // Reached for local pages, cache misses and tasks without episodes, and sends
                    // the incoming info changed only by the local setup.
                    MessageDispatcher.sendDelayed(DownloadManager.buildPlayMessage(videoList, videoPlayInfo, map), 0);
                }
            }
        } else if (1720 == message.what) {
            VideoDownloadStore videoLibrary2 = DownloadManager.getVideoDownloadManager().getTaskCache();
            Object obj2 = message.obj;
            // Same cache lookup as 1719, but with no list, extras or index handling.
            if (obj2 != null && (obj2 instanceof VideoPlayInfo)) {
                VideoPlayInfo videoPlayInfo2 = (VideoPlayInfo) obj2;
                int category;
                int siteId;
                if (videoPlayInfo2.episodeId != null) {
                    category = videoPlayInfo2.episodeId.videoId;
                    siteId = videoPlayInfo2.episodeId.episodeId;
                    sourceId = videoPlayInfo2.episodeId.sourceId;
                } else {
                    siteId = -1;
                    category = -1;
                }
                VideoDetail findDetail2 = videoLibrary2.findByQuery(VideoUtils.createSegmentInfo(category, siteId, sourceId, videoPlayInfo2.pageUrl, videoPlayInfo2.duration, videoPlayInfo2.episode));
                if (findDetail2 != null) {
                    List episodes2 = videoLibrary2.getEpisodes(findDetail2.id);
                    if (episodes2 != null && episodes2.size() != 0) {
                        if (findDetail2.episodeCount == 2) {
                            PlayerConfig.reset();
                            episodes2.clear();
                            episodes2.add(PlayerConfig.create(findDetail2.cover, findDetail2.director));
                        }
                        MessageDispatcher.sendDelayed(DownloadManager.buildPlayMessage(VideoDownloadStore.createPlayInfo(findDetail2, episodes2, videoPlayInfo2.source)), 0);
                        return;
                    }
                }
                // On a miss, whitelisted page urls go out as message 1734. All others become a
                // PlayRequest sent synchronously as 1153 through the DownloadReporter dispatcher.
                if (VideoUtils.isFlvCdWhitelisted(videoPlayInfo2.pageUrl)) {
                    MessageDispatcher.sendMessage(1734, 0, 0, videoPlayInfo2);
                    return;
                }
                PlayRequest playRequest = new PlayRequest();
                playRequest.url = videoPlayInfo2.pageUrl;
                Message obtain = Message.obtain();
                obtain.obj = playRequest;
                obtain.what = 1153;
                DownloadReporter.mDispatcher.handleMessageSync(obtain);
            }
        } else if (1727 == message.what) {
            DownloadManager.getVideoDownloadManager();
            Object obj3 = message.obj;
            if (obj3 != null && (obj3 instanceof Object[])) {
                Object[] objArr2 = (Object[]) obj3;
                if (2 <= objArr2.length && objArr2[0] != null && objArr2[1] != null) {
                    // The 1727 payload holds a title source, then a file path, then an optional
                    // PlaySource; both of the first two must be non-null.
                    String title = objArr2[0].toString();
                    if (!StringUtils2.isEmpty(title)) {
                        // Only the text after the last slash is kept; for example, videos/clip.mp4
                        // becomes clip.mp4, and a title without a slash is used whole.
                        int lastIndexOf = title.lastIndexOf("/");
                        if (0 <= lastIndexOf) {
                            title = title.substring(lastIndexOf + 1);
                        }
                        String path = objArr2[1].toString();
                        if (!StringUtils2.isEmpty(path)) {
                            String realPath = FileUtil.getRealPath(path);
                            File file = new File(realPath);
                            // A missing file or a directory opens the detail dialog instead of
                            // playing.
                            if (!file.exists() || file.isDirectory()) {
                                VideoDownloadManager2.showDetailDialog();
                                return;
                            }
                            PlaySource playSource = PlaySource.unknow;
                            if (3 <= objArr2.length && objArr2[2] != null) {
                                // Cast without a check, so a third element of another type throws.
                                playSource = (PlaySource) objArr2[2];
                            }
                            String uri = Uri.fromFile(file).toString();
                            VideoPlayInfo videoPlayInfo3 = new VideoPlayInfo();
                            videoPlayInfo3.title = title;
                            videoPlayInfo3.addUrl(uri);
                            // Marked with the same local: prefix that the 1719 branch tests to
                            // route play info to local setup.
                            videoPlayInfo3.pageUrl = "local:" + realPath;
                            videoPlayInfo3.retryCount = -1;
                            videoPlayInfo3.type = VideoType.LOCAL;
                            videoPlayInfo3.source = playSource;
                            MessageDispatcher.sendDelayed(DownloadManager.buildPlayMessage(videoPlayInfo3), 0);
                        }
                    }
                }
            }
        } else if (1759 == message.what) {
            Object obj6 = message.obj;
            // The payload is the request label sent by addDownloadTask.
            WindowView currentWindow = mWindowMgr.getCurrentWindow();
            int state = PlayerStateMachine.getState();
            // In the multi-download window, or while the player is preparing, playing or paused,
            // the label is only toasted. Otherwise any current toast is cancelled and 1638 is
            // sent.
            if (currentWindow instanceof MultiDownloadWindow) {
                if (obj6 instanceof String) {
                    VideoUtils.showToast(obj6.toString());
                }
            } else if (PlayerStates.PREPARING == state || PlayerStates.PLAYING == state || PlayerStates.PAUSED == state) {
                if (obj6 instanceof String) {
                    VideoUtils.showToast(obj6.toString());
                }
            } else {
                ToastManager.getInstance().cancel();
                MessageDispatcher.sendEmptyMessageDelayed(1638, 0);
            }
        } else if (1736 == message.what) {
            // The delayed message scheduled by showTip arrives here.
            dismissTip();
        }
    }

    @Override
    public final Object handleMessageSync(Message message) {
        if (1718 == message.what) {
            if (message.obj != null && (message.obj instanceof EpisodeQuery)) {
                return DownloadManager.getVideoDownloadManager().getTaskState((EpisodeQuery) message.obj);
            }
        } else if (1722 == message.what) {
            if (message.obj != null && (message.obj instanceof Map)) {
                // 1722 and 1723 differ only in the filter: downloading versus completed episodes
                // for the map given.
                return DownloadManager.getVideoDownloadManager().collectMatchingEpisodes((Map) message.obj, EpisodeFilter.DOWNLOADING);
            }
        } else if (1723 == message.what) {
            if (message.obj != null && (message.obj instanceof Map)) {
                return DownloadManager.getVideoDownloadManager().collectMatchingEpisodes((Map) message.obj, EpisodeFilter.COMPLETED);
            }
        } else if (1588 == message.what) {
            // 1588 registers and 1589 unregisters an error listener; both return null.
            if (message.obj == null || !(message.obj instanceof ErrorListener)) {
                return null;
            }
            ErrorListener downloadTaskInfo = (ErrorListener) message.obj;
            DownloadManager.getVideoDownloadManager();
            VideoDownloadManager2.addListener(downloadTaskInfo);
        } else if (1589 == message.what) {
            if (message.obj == null || !(message.obj instanceof ErrorListener)) {
                return null;
            }
            ErrorListener downloadTaskInfo2 = (ErrorListener) message.obj;
            DownloadManager.getVideoDownloadManager();
            VideoDownloadManager2.removeListener(downloadTaskInfo2);
        } else if (1724 == message.what) {
            if (message.obj != null && (message.obj instanceof EpisodeQuery)) {
                EpisodeQuery episodeQuery = (EpisodeQuery) message.obj;
                VideoDownloadManager manager = DownloadManager.getVideoDownloadManager().getGroupManager();
                ArrayList arrayList = new ArrayList();
                // No matching task gives null, and a task whose currentEpisode is not 1005 gives
                // an empty list, so callers can tell the two apart.
                VideoDetail findTask = manager.findTask(episodeQuery);
                if (findTask == null) {
                    return null;
                }
                if (1005 == findTask.currentEpisode) {
                    // Collects segment titles, skipping null entries and empty titles; a null or
                    // empty parse result gives null.
                    List<VideoEpisode> parseSegments = SegmentParser.getEpisodes(findTask);
                    if (parseSegments == null || parseSegments.size() == 0) {
                        return null;
                    }
                    for (VideoEpisode videoEpisode : parseSegments) {
                        if (videoEpisode != null && !StringUtils2.isEmpty(videoEpisode.title)) {
                            arrayList.add(videoEpisode.title);
                        }
                    }
                    return arrayList;
                }
                return arrayList;
            }
        } else if (1725 == message.what) {
            // The number of visible groups, boxed as an Integer.
            return Integer.valueOf(DownloadManager.getVideoDownloadManager().getGroupManager().getVisibleGroups().size());
        } else {
            if (1738 == message.what) {
                dismissTip();
            } else if (1737 == message.what) {
                // A null payload shows an empty tip; a payload that is not a String throws on the
                // cast.
                showTip(message.obj != null ? (String) message.obj : "");
            }
        }
        return null;
    }

    /**
     * Does nothing while a tip exists, so a repeated call neither replaces the tip nor changes its
     * text. Otherwise it clears any pending auto-hide and builds a horizontal row holding an
     * indeterminate progress bar and single-line text, sized from dimension resources. It then
     * adds the row to the window, focuses it and schedules a new auto-hide.
     */
    private synchronized void showTip(String str) {
        if (tipLayout == null) {
            MessageDispatcher.handler.removeMessages(1736);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.type = 2;
            layoutParams.flags |= 131072;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.format = -3;
            ThemeManager.getInstance().reload();
            // Being a BackKeyInterceptLayout, the tip submits a cancel and dismisses itself when
            // Back is released while it receives key events.
            tipLayout = new BackKeyInterceptLayout(this, mContext);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 16.0f);
            tipLayout.setLayoutParams(layoutParams2);
            tipLayout.setOrientation(LinearLayout.HORIZONTAL);
            ThemeManager.getInstance().reload();
            Drawable drawable = ThemeResources.getDrawable("media_center_block_bg.9.png");
            DrawableUtils.applyAlpha(drawable, 1);
            tipLayout.setBackgroundDrawable(drawable);
            int dimension = (int) mContext.getResources().getDimension(R.dimen.video_flv_request_view_padding_top_bottom);
            int dimension3 = (int) mContext.getResources().getDimension(R.dimen.video_flv_request_view_padding_left_right);
            tipLayout.setPadding(dimension3, dimension, dimension3, dimension);
            ProgressBar progressBar = new ProgressBar(mContext);
            int dimension4 = (int) mContext.getResources().getDimension(R.dimen.video_flv_request_view_progress_width_height);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(dimension4, dimension4);
            layoutParams3.gravity = Gravity.CENTER_VERTICAL;
            progressBar.setIndeterminateDrawable(mContext.getResources().getDrawable(R.drawable.video_request_flv_anim_progress));
            TextView textView = new TextView(mContext);
            textView.setSingleLine();
            textView.setText(str);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.video_flv_request_view_text_size));
            textView.setTextColor(ThemeResources.getColor("video_flv_request_tips_text_color"));
            textView.setPadding((int) mContext.getResources().getDimension(R.dimen.video_flv_request_view_text_margin_left), 0, 0, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams4.gravity = Gravity.CENTER_VERTICAL;
            tipLayout.addView(progressBar, layoutParams3);
            tipLayout.addView(textView, layoutParams4);
            FullScreenController.addViewToWindow(mContext, tipLayout, layoutParams);
            // Focus is requested so key events, including Back, can reach this layout.
            tipLayout.requestFocus();
            // Hide the tip automatically after the display duration
            MessageDispatcher.sendEmptyMessageDelayed(1736, displayDuration);
        }
    }

    /**
     * Static so BackKeyInterceptLayout can call it without an instance. It removes the view and
     * clears the shared reference so the next showTip builds a fresh tip. It also drops any
     * pending 1736 auto-hide message.
     */
    static void dismissTip() {
        FullScreenController.removeViewFromWindow(AppContext.context, tipLayout);
        tipLayout = null;
        MessageDispatcher.handler.removeMessages(1736);
    }
}
