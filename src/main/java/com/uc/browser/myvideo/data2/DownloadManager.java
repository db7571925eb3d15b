/*
 * Gives static, lazily created access to one shared instance of each video manager and store. It
 * also holds video settings logic built on SettingModel: the download quality, with a
 * server-parameter fallback, and the download storage choice, resolved against the mounted roots
 * and the recent-paths list. Play and source messages are built as positional Object arrays, and
 * one play dialog and one image loader are cached. Stored video sections are backed up on posted
 * tasks or restored on the caller's thread through a path-based DataStore.
 */
package com.uc.browser.myvideo.data2;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.os.ServiceManager;
import android.os.storage.IMountService;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.DataStore;
import com.uc.browser.UcParams;
import com.uc.browser.launcherlisteners.RecentPaths;
import com.uc.browser.mediaplayer.PlaySource;
import com.uc.browser.mediaplayer.VideoList;
import com.uc.browser.mediaplayer.VideoPlayInfo;
import com.uc.browser.mediaplayer.VideoQuality;
import com.uc.browser.myvideo.VideoUtils;
import com.uc.browser.myvideo.data.PlayHistoryData;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data.VideoFavouriteData;
import com.uc.browser.myvideo.data.VideoDetailList;
import com.uc.browser.myvideo.data.FavouriteItemList;
import com.uc.browser.myvideo.data.VideoFileListData;
import com.uc.browser.myvideo.data.VideoInfoList;
import com.uc.browser.myvideo.data.VideoManager;
import com.uc.browser.myvideo.thumbnail.ImageLoader;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.DialogEventHandler;
import com.uc.widget.dialog.DialogLayoutBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// 下载管理器的入口类，这个类同样管理着更多的管理类     
public final class DownloadManager {
		/**
		 * Each manager field below is filled by its getter's first call and reused afterwards;
		 * nothing in this class clears them, so all callers share one instance.
		 */
		private static FavouriteManager sFavourite = null;
		private static VideoDownloadManager2 sDownloadManager = null;
		private static HistoryManager sHistoryManager = null;
		private static VideoManager sVideoManager = null;
		private static CloudPlayManager sCloudPlayManager = null;
		
		/**
		 * Set through setForceFlag; lets playback through even while hardware decoding is on.
		 */
		private static boolean sForceFlag = false;
		private static LocalVideoStore localStore = null;
		private static PlaybackStats sPlaybackStats = null;
		/**
		 * Cached play dialog; only clearPlayDialog drops it.
		 */
		private static DialogEventHandler sVideoDownloadDialog = null;
		private static ImageLoader sImageLoader = null;
		
		// manager getters
		public static FavouriteManager getFavouriteManager() {
			if (sFavourite == null) {
				sFavourite = new FavouriteManager();
			}
			return sFavourite;
		}
		
		public static VideoDownloadManager2 getVideoDownloadManager() {
			if (sDownloadManager == null) {
				sDownloadManager = new VideoDownloadManager2();
			}
			return sDownloadManager;
		}
		
		public static HistoryManager getHistoryManager() {
			if (sHistoryManager == null) {
				sHistoryManager = new HistoryManager();
			}
			return sHistoryManager;
		}

		public static VideoManager getVideoManager() {
			if (sVideoManager == null) {
				sVideoManager = new VideoManager();
			}
			return sVideoManager;
		}
		
		public static LocalVideoStore getLocalStore() {
			if (localStore == null) {
				localStore = new LocalVideoStore();
			}
			return localStore;
		}
		
		public static PlaybackStats getPlaybackStats() {
			if (sPlaybackStats == null) {
				sPlaybackStats = new PlaybackStats();
			}
			return sPlaybackStats;
		}
		
		public static CloudPlayManager getCloudManager() {
			if (sCloudPlayManager == null) {
				sCloudPlayManager = new CloudPlayManager();
			}
			return sCloudPlayManager;
		}
		
		// setters
		public static final void setQualityNormal() {
			// The "VideoQuality" key holds "0", "1" or "2", which getVideoQuality maps back to
			// normal, high and super high.
			SettingModel.setValueByKey("VideoQuality", "0");
		}
		
		public static final void setQualityHigh() {
			SettingModel.setValueByKey("VideoQuality", "1");
		}
		
		public static final void setQualitySuperHigh() {
			SettingModel.setValueByKey("VideoQuality", "2");
		}
		
		public static final VideoQuality getVideoQuality() {
			VideoQuality quality = VideoQuality.normal;
			
			// While the preference is disabled, the stored value is ignored and quality is always
			// normal.
			if (isQualityPrefEnabled()) {
				if("0".equals(SettingModel.getValueByKey("VideoQuality"))) {
					quality = VideoQuality.normal;
				} else if("1".equals(SettingModel.getValueByKey("VideoQuality"))) {
					quality = VideoQuality.high;
				} else if("2".equals(SettingModel.getValueByKey("VideoQuality"))) {
					quality = VideoQuality.superHigh;
				} else {
					// With no recognized stored value, the server parameter decides. Example: an
					// empty setting with dlvideo_def 5 takes the default branch and gives high.
					switch(UcParams.getIntParam("dlvideo_def")) {
					case 0:
						quality = VideoQuality.normal;
						break;
					case 1:
						quality = VideoQuality.high;
						break;
					case 2:
						quality = VideoQuality.superHigh;
						break;
					default:
						quality = VideoQuality.high;
					}
				}
			} else {
				quality = VideoQuality.normal;
			}
			return quality;
		}
		
		public static final boolean isQualityPrefEnabled() {
			// Enabled only when the server parameter equals 1 and the system player is not in use.
			return (1 == UcParams.getIntParam("dlvideo_def_set")) && !VideoUtils.isSystemPlayer();
		}
		
		public static final void setDownloadPathPrimary() {
			SettingModel.setValueByKey("VideoDownloadPath", "0");
		}
		
		public static final void setDownloadPathSecondary() {
			SettingModel.setValueByKey("VideoDownloadPath", "1");
		}
		
		public static final boolean isDownloadPathPrimary() {
			return "0".equals(SettingModel.getValueByKey("VideoDownloadPath"));
		}

		public static final boolean isDownloadPathSecondary() {
			return "1".equals(SettingModel.getValueByKey("VideoDownloadPath"));
		}
		
		public static final void ensureDownloadPath() {
			// An empty value means no storage has been chosen yet, for example after
			// resetCacheLocation; a stored choice is left alone.
			if (StringUtils2.isEmpty(SettingModel.getValueByKey("VideoDownloadPath"))) {
				resolveDownloadPath();
			}
		}
		
		public static final String resolveDownloadPath() {
			String path = null;
			// Both lookups run before either is tested. A mounted root outside the recent list is
			// taken first and recorded as "1"; otherwise a recent mounted root is recorded as "0".
			// If neither is a valid path, the setting is untouched and null is returned.
			String mainPath = findUnusedMountedPath();
			String extPath = findRecentMountedPath();
			if(StringUtils2.isValidPath(mainPath)) {
				SettingModel.setValueByKey("VideoDownloadPath", "1");
				path = mainPath;
			} else if(StringUtils2.isValidPath(extPath)) {
				SettingModel.setValueByKey("VideoDownloadPath", "0");
				path = extPath;
			}
			return path;
		}
		
		/**
		 * Forgets the stored storage choice (a settings reset), so that the next getDownloadPath
		 * resolves it again.
		 */
		public static void resetCacheLocation() {
			SettingModel.setValueByKey("VideoDownloadPath", "");
		}

		/**
		 * Reloads the video download list and tells its observers, when the list is loaded.
		 */
		public static void refreshTasks() {
			if (sDownloadManager != null) {
				sDownloadManager.getRefresher().reset();
			}
		}

		public static String findRecentMountedPath() {
			List paths = getMountedPaths();
			List recentPaths = RecentPaths.getInstance().getRecentPaths();
			// With no mounted root there is nothing to match.
			if(paths.size() == 0) {
				return null;
			}
			// Walks the recent list in its own order, returning its first entry that is still
			// mounted.
			for(Object obj : recentPaths) {
				if(paths.contains(obj)) {
					return (String) obj;
				}
			}
			return null;
		}
		
		public static String findUnusedMountedPath() {
			List paths = getMountedPaths();
			List recentPaths = RecentPaths.getInstance().getRecentPaths();
			if(paths.size() == 0) {
				return null;
			}
			// Without recent entries every mounted root counts as unused, and the first one is
			// taken.
			if(recentPaths == null || recentPaths.size() == 0) {
				return (String) paths.get(0);
			}
			// Example: mounted [A, B] with recent [A] returns B; if every mounted root is recent,
			// the result is null.
			for(Object obj : paths) {
				if(!recentPaths.contains(obj)) {
					return (String) obj;
				}
			}
			return null;
		}
		
		public static List getMountedPaths() {
			List paths = RecentPaths.getInstance().getAllPaths();
			List mountedPaths = new ArrayList();
			Iterator iter = paths.iterator();
			while(iter.hasNext()) {
				String path = (String) iter.next();
				// Keeps the roots whose state equals MEDIA_MOUNTED, compared ignoring case, in the
				// order getAllPaths gives them.
				if(Environment.MEDIA_MOUNTED.equalsIgnoreCase(getVolumeState(path))) {
					mountedPaths.add(path);
				}
			}
			return mountedPaths;
		}
		
		public static final String getDownloadPath() {
			ensureDownloadPath();
			
			String path = null;
			
			// "1" uses the unused mounted root and "0" the recent one, matching the values
			// resolveDownloadPath records.
			if(isDownloadPathSecondary()) {
				path = findUnusedMountedPath();
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					// From Android 4.4 the root is mapped through FileUtil.getStorageFile; a
					// failure there yields an empty string, which sends control to the fallback
					// below.
					path = resolveExternalPath(path);
				}
			} else if(isDownloadPathPrimary()) {
				path = findRecentMountedPath();
			}
			
			// Fallback when the stored choice finds nothing. Example before Android 4.4: with
			// setting "1", mounted [A] and recent [A], the unused lookup gives null, so
			// resolveDownloadPath picks A as the recent root, stores "0" and returns A. The result
			// is still null if no root is mounted.
			if(StringUtils2.isEmpty(path)) {
				path = resolveDownloadPath();
			}
			
			return path;
		}
		
		/**
		 * The primary external storage root while it is mounted, else null.
		 */
		public static String getSdcardPath() {
			if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				return null;
			}
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}

		/**
		 * The first other mounted storage root, such as a removable card, else null.
		 */
		public static String getExtSdcardPath() {
			String primary = getSdcardPath();
			for (Object path : getMountedPaths()) {
				if (path != null && !path.equals(primary)) {
					return (String) path;
				}
			}
			return null;
		}

		/**
		 * The storage the video downloads go to now.
		 */
		public static String getPalPath() {
			return getDownloadPath();
		}

		private static String resolveExternalPath(final String original) {
			try {
				File file = FileUtil.getStorageFile(DownloadReporter.getContext(), original);
				if(file != null) {
					return file.getAbsolutePath();
				}
			} catch (Exception e) {
				// The error is reported silently, and the empty result makes getDownloadPath fall
				// back to resolveDownloadPath.
				ErrorReporter.processSilentException();
			}
			return "";
		}
		
		public static final Message buildPlayMessage(VideoPlayInfo playInfo) {
			// Leaves the video list and cookie slots null.
			return buildPlayMessage(null, playInfo, null);
		}
		
		public static final Message buildPlayMessage(VideoList videoList, VideoPlayInfo playInfo, Map cookie) {
			Message msg = Message.obtain();
			// Receivers read obj as an Object[] by position (list, play info, cookie), so this
			// order must match the code that unpacks it.
			msg.what = 1578;
			msg.obj = new Object[] {
				videoList,
				playInfo,
				cookie,
			};
			return msg;
		}
		
		
		private static String getVolumeState(final String mountPoint) {
			String state;
			try {
				// Asks the platform mount service, through the hidden IMountService interface, for
				// the state of this mount point.
				state = IMountService.Stub.asInterface(ServiceManager.getService("mount")).getVolumeState(mountPoint);
			} catch (Exception e) {
				// Any failure counts as removed, which leaves that root out of getMountedPaths.
				state = Environment.MEDIA_REMOVED;
				ErrorReporter.processSilentException();
			}
			return state;
		}
		
		public static final Message buildSourceMessage(String actionResult, String path, PlaySource source) {
			Message msg = Message.obtain();
			// obj holds the action result, the path and the source, in that order.
			msg.what = 1727;
			msg.obj = new Object[] {
				actionResult,
				path,
				source,
			};
			return msg;
		}
		
		public static DialogEventHandler getPlayDialog(final Context context) {
			// Built once with the first caller's context; later calls ignore their context and
			// return the same dialog until clearPlayDialog runs.
			if(sVideoDownloadDialog == null) {
				ThemeManager tm = ThemeManager.getInstance();
				tm.prepare();
				String title = ThemeResources.getUCString(1671);
				
				sVideoDownloadDialog = new DialogEventHandler(context);
				sVideoDownloadDialog.setTitleText((CharSequence) title);
				
				sVideoDownloadDialog.setText(ThemeResources.getUCString(1670));
				sVideoDownloadDialog.addButton(ThemeResources.getUCString(1673), DialogLayoutBuilder.BUTTON_ID_SECONDARY);
				
				sVideoDownloadDialog.window.setSummary(ThemeResources.getUCString(1674), DialogLayoutBuilder.BUTTON_ID_PRIMARY);
				sVideoDownloadDialog.window.highlightViewId = DialogLayoutBuilder.BUTTON_ID_PRIMARY;
			}
			return sVideoDownloadDialog;
		}
		
		public static void clearPlayDialog() {
				sVideoDownloadDialog = null;
		}
		
		public static void setForceFlag(boolean flag) {
			sForceFlag = flag;
		}
		
		public static boolean isPlaybackAllowed() {
			// Allowed when hardware decoding is off, or when forced. Example: hardware decoding on
			// with the flag false gives false.
			return !VideoUtils.isHardwareDecodeEnabled() || sForceFlag;
		}
		
		public static boolean isPlaybackForced() {
			// True only in the forced case: hardware decoding on and the flag set.
			return VideoUtils.isHardwareDecodeEnabled() && sForceFlag;
		}
		
		public static ImageLoader getImageLoader() {
			if(sImageLoader == null) {
				// Created on first use with the context held by DownloadReporter.
				sImageLoader = new ImageLoader(DownloadReporter.getContext());
			}
			return sImageLoader;
		}

		// Copies the backup stored under the given path into the current stores, section by section.
		public static boolean restoreData(String path) {
			// Stays false unless the cloud section is reached and both of its steps succeed.
			boolean cloudOk = false;
			FavouriteManager fs = DownloadManager.getFavouriteManager();
			boolean ok;
			// Sections run in order: favourites, history, icons, download groups, finished
			// downloads, cloud play. Each section loads from the backup store into a fresh object,
			// writes that object into the live store, and only then swaps it into the manager. A
			// failed section stops the later ones but does not undo the earlier ones.
			if(StringUtils2.isEmpty(path)) {
				ok = false;
			} else {
				DataStore store = DataStore.forPath(path);
				VideoFavouriteData favourites = new VideoFavouriteData();
				ok = store.writeDefault("my_video", "video_favourite", favourites);
				if(ok) {
					ok &= fs.prefs.write("my_video", "video_favourite", favourites);
				}
				if(ok) {
					fs.favourites = favourites;
				}
			}
			if(ok) {
				HistoryManager hs = DownloadManager.getHistoryManager();
				boolean historyOk;
				if(StringUtils2.isEmpty(path)) {
					historyOk = false;
				} else {
					DataStore store = DataStore.forPath(path);
					FavouriteItemList history = new FavouriteItemList();
					PlayHistoryData episodes = new PlayHistoryData();
					boolean historyRead = store.writeDefault("my_video", "video_history", history);
					// The non-short-circuit & runs both reads even when the first fails, and both
					// must succeed.
					historyOk = store.writeDefault("my_video", "episodes_history", episodes) & historyRead;
					if(historyOk) {
						historyOk &= hs.prefs.write("my_video", "video_history", history);
					}
					if(historyOk) {
						historyOk &= hs.prefs.write("my_video", "episodes_history", episodes);
					}
					if(historyOk) {
						hs.videoHistory = history;
						hs.episodesHistory = episodes;
					}
				}
				ok &= historyOk;
			}
			if(ok) {
				VideoManager vs = DownloadManager.getVideoManager();
				boolean iconOk;
				if(StringUtils2.isEmpty(path)) {
					iconOk = false;
				} else {
					DataStore store = DataStore.forPath(path);
					VideoFileListData icons = new VideoFileListData();
					iconOk = store.writeDefault("my_video", "video_icon", icons);
					if(iconOk) {
						iconOk &= vs.store.write("my_video", "video_icon", icons);
					}
					if(iconOk) {
						vs.videoData = icons;
					}
				}
				ok &= iconOk;
			}

			if(ok) {
				DownloadManager.getVideoDownloadManager().getGroupManager();
				boolean groupOk;
				if(StringUtils2.isEmpty(path)) {
					groupOk = false;
				} else {
					DataStore store = DataStore.forPath(path);
					VideoDetailList group = new VideoDetailList();
					// Each non-null detail from the backup's download group list is added to the
					// live task cache.
					if(store.writeDefault("my_video", "video_download_group", group)) {
						List details = group.details;
						if(details != null && details.size() >= 0) {
							for(VideoDetail detail : (List<VideoDetail>) details) {
								if(detail != null) {
									DownloadManager.getVideoDownloadManager().getTaskCache().add(detail);
								}
							}
						}
					}
					// Counts as a success whenever the path is non-empty, even if the group list
					// could not be read.
					groupOk = true;
				}
				ok &= groupOk;
			}
			
			if(ok) {
				VideoDownloadStore s = DownloadManager.getVideoDownloadManager().getTaskCache();
				boolean successOk;
				if(StringUtils2.isEmpty(path)) {
					successOk = false;
				} else {
					DataStore store = DataStore.forPath(path);
					VideoDetailList successGroups = new VideoDetailList();
					successOk = store.writeDefault("my_video", "video_download_success_group", successGroups);
					if(successOk) {
						successOk &= s.dataStore.write("my_video", "video_download_success_group", successGroups);
					}
					if(successOk) {
						s.group = successGroups;
					}
				}
				ok = successOk & ok;
			}
			
			if(ok) {
				CloudPlayManager s = DownloadManager.getCloudManager();
				if(!StringUtils2.isEmpty(path)) {
					DataStore store = DataStore.forPath(path);
					VideoInfoList infoList = new VideoInfoList();
					cloudOk = store.writeDefault("my_video", "cloud_play", infoList);
					if(cloudOk) {
						cloudOk &= s.store.write("my_video", "cloud_play", infoList);
					}
					if(cloudOk) {
						s.cloudList = infoList;
					}
				}
				ok &= cloudOk;
			}
			
			// True only when every section, cloud play included, was restored.
			return ok;
		}
		
		public static void backupData(String path) {
			// Returns at once; BackupTask loads the data when the posted task runs, then posts the
			// actual write.
			TaskScheduler.post(2, new BackupTask(path));
		}
}
