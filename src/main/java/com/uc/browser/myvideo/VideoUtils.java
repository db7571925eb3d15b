/*
 * Static helpers for the video features: turning episode lists into related-video lists, building
 * themed text spans and pressed-state drawables, checking URLs against server access lists,
 * reading the chosen player type and versions, reading download-task extras and free cache space,
 * and setting up local files for playback. The class keeps two pieces of shared state: the
 * lowercase extension set filled once by the static block, and the last URL and extension pair
 * that recordVideoInfo stores and isVideoUrl reads back, so that pair must be recorded before the
 * check. Several helpers build on one another: getCurrentPlayerVersion and getCurrentPlayerCode
 * read getCurrentPlayerType first, readFileBytes copies through copyStream, removeReference
 * searches with indexOfReference, and setupLocalPlayItem expands playlists with readM3uUrls.
 */
package com.uc.browser.myvideo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;

import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.app.AppContext;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.addon.sdk.remote.protocol.StringUtil;
import com.uc.browser.UcParams;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.mediaplayer.EpisodeInfo;
import com.uc.browser.mediaplayer.FollowType;
import com.uc.browser.mediaplayer.PlayRequestConfig;
import com.uc.browser.mediaplayer.PlayUrlType;
import com.uc.browser.mediaplayer.PlayerStateMachine;
import com.uc.browser.mediaplayer.PlayerStates;
import com.uc.browser.mediaplayer.PlaySource;
import com.uc.browser.mediaplayer.RelatedVideoType;
import com.uc.browser.mediaplayer.RequestType;
import com.uc.browser.mediaplayer.VideoItem;
import com.uc.browser.mediaplayer.VideoList;
import com.uc.browser.mediaplayer.VideoPlayInfo;
import com.uc.browser.mediaplayer.VideoQuality;
import com.uc.browser.mediaplayer.config.PlayerConfig;
import com.uc.browser.myvideo.data.VideoDetail;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.framework.DrawableUtils;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.MimeTypeManager;
import com.uc.util.hosts.StreamUtils;
import com.uc.util.system.AppInfo;
import com.uc.widget.dialog.DialogWrapper;
import com.uc.widget.toast.ToastManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class VideoUtils {
  /**
   * Extensions held in lowercase only; hasVideoExtension lowercases the file's suffix before
   * looking it up, so "MP4" and "mp4" both match.
   */
  private static final HashSet VIDEO_EXTENSIONS = new HashSet();
  private static DialogWrapper sCachedWidget = null;

  static {
    VIDEO_EXTENSIONS.add("m1v");
    VIDEO_EXTENSIONS.add("mp2");
    VIDEO_EXTENSIONS.add("mpe");
    VIDEO_EXTENSIONS.add("mpeg");
    VIDEO_EXTENSIONS.add("mp4");
    VIDEO_EXTENSIONS.add("m4v");

    VIDEO_EXTENSIONS.add("3gp");
    VIDEO_EXTENSIONS.add("3gpp");
    VIDEO_EXTENSIONS.add("3g2");
    VIDEO_EXTENSIONS.add("3gpp2");


    VIDEO_EXTENSIONS.add("mkv");
    VIDEO_EXTENSIONS.add("webm");

    VIDEO_EXTENSIONS.add("mts");
    VIDEO_EXTENSIONS.add("ts");
    VIDEO_EXTENSIONS.add("tp");

    VIDEO_EXTENSIONS.add("wmv");
    VIDEO_EXTENSIONS.add("asf");
    VIDEO_EXTENSIONS.add("flv");
    VIDEO_EXTENSIONS.add("asx");
    VIDEO_EXTENSIONS.add("f4v");
    VIDEO_EXTENSIONS.add("hlv");

    VIDEO_EXTENSIONS.add("mov");
    VIDEO_EXTENSIONS.add("qt");

    VIDEO_EXTENSIONS.add("rm");
    VIDEO_EXTENSIONS.add("rmvb");
    VIDEO_EXTENSIONS.add("vob");
    VIDEO_EXTENSIONS.add("dat");
    VIDEO_EXTENSIONS.add("avi");
    VIDEO_EXTENSIONS.add("ogv");
    VIDEO_EXTENSIONS.add("ogg");
    VIDEO_EXTENSIONS.add("viv");
    VIDEO_EXTENSIONS.add("vivo");
    VIDEO_EXTENSIONS.add("wtv");
    VIDEO_EXTENSIONS.add("avs");
    VIDEO_EXTENSIONS.add("swf");
    VIDEO_EXTENSIONS.add("yuv");

    VIDEO_EXTENSIONS.add("m3u8");
    VIDEO_EXTENSIONS.add("m3u");
    VIDEO_EXTENSIONS.add("bdv");
  }

  /**
   * Copies each EpisodeInfo into a VideoItem marked as related. A null input gives null, while an
   * empty list gives a loaded list with no items.
   */
  public static VideoList toRelatedVideoList(List relatedEpisodes) {
    if (relatedEpisodes == null) {
      return null;
    }
    VideoList list = new VideoList();
    List items = new ArrayList();
    for (int i = 0, size = relatedEpisodes.size(); i < size; i++) {
      EpisodeInfo info = (EpisodeInfo) relatedEpisodes.get(i);
      VideoItem item = new VideoItem();
      item.videoId = info.id;
      item.title = info.title;
      item.pageUrl = info.pageUrl;
      item.imageUrl = info.imgUrl;
      item.duration = info.duration;
      // Episode indexes start at 0 but item numbers start at 1, so index 0 becomes number 1.
      item.number = info.index + 1;
      item.subtitle = info.srcPageUrl;
      item.isRelated = true;
      new StringBuilder("videoId:").append(info.id);
      items.add(item);
    }
    // The list is marked loaded and followed as related, so the caller gets a complete list and
    // does not need to fetch more items.
    list.items = items;
    list.follow = FollowType.related;
    list.loaded = true;

    return list;
  }

  /**
   * Builds a two-line text: the title styled with the label size and color, then a newline, then
   * the content styled with the info size and color.
   */
  public static Spanned buildStorageInfoText(String titleText, String contentText) {
    ThemeManager.getInstance().getTheme();
    int titleColor = ThemeResources.getColor("my_video_cache_location_storage_label_text_color");
    int contentColor = ThemeResources.getColor("my_video_cache_location_storage_info_text_color");
    int titleTextSize =
        (int)
            ThemeResources.getDimension(R.dimen.my_video_cache_location_setting_storage_label_text_size);
    int contentTextSize =
        (int)
            ThemeResources.getDimension(R.dimen.my_video_cache_location_setting_storage_info_text_size);

    SpannableStringBuilder builder = new SpannableStringBuilder(titleText);
    int titleTextLength = builder.length();
    builder.setSpan(
        new AbsoluteSizeSpan(titleTextSize), 0, titleTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(
        new ForegroundColorSpan(titleColor), 0, titleTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    // The newline sits at index titleTextLength, so neither span covers it. The content spans
    // start at titleTextLength + 1. For example, a title "SD" (length 2) and content "3 GB" give
    // spans [0,2) and [3,7).
    builder.append('\n');
    builder.append(contentText);
    int contentTextLength = builder.length();
    builder.setSpan(
        new AbsoluteSizeSpan(contentTextSize),
        titleTextLength + 1,
        contentTextLength,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(
        new ForegroundColorSpan(contentColor),
        titleTextLength + 1,
        contentTextLength,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return builder;
  }

  public static Spanned buildDefinitionMessage(String msg) {
    ThemeManager.getInstance().getTheme();
    int color = ThemeResources.getColor("my_video_denifition_message_color");
    int textSize = (int) ThemeResources.getDimension(R.dimen.my_video_denifition_message);
    SpannableStringBuilder builder = new SpannableStringBuilder(msg);
    int length = builder.length();
    builder.setSpan(new AbsoluteSizeSpan(textSize), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(new ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return builder;
  }

  /**
   * Returns a StateListDrawable that shows the pressed color while pressed and the normal color
   * otherwise. Both arguments are theme color keys.
   */
  public static Drawable createStateDrawable(String normalColorId, String pressedColorId) {
    StateListDrawable drawable = new StateListDrawable();
    ThemeManager.getInstance().getTheme();
    Drawable pressedDrawable =
        new ColorDrawable(ThemeResources.getColor(pressedColorId));
    Drawable normalDrawable =
        new ColorDrawable(ThemeResources.getColor(normalColorId));
    // The pressed state must be added first because StateListDrawable uses the first entry that
    // matches. The empty state set matches every state, so if it came first the pressed color
    // would never show.
    drawable.addState(new int[] {android.R.attr.state_pressed}, pressedDrawable);
    drawable.addState(new int[] {}, normalDrawable);
    return drawable;
  }

  public static Drawable getListItemBackground() {
    return createStateDrawable("my_video_listview_item_view_background_color", "my_video_listview_item_view_click_background_color");
  }

  public static Drawable applyThemeTint(Drawable drawable) {
    if (drawable == null) {
      return null;
    }
    // Theme type 1 gets filter mode 2 and every other theme gets mode 1. The same drawable object
    // is changed in place and returned.
    if (1 == ThemeManager.getInstance().getTheme().getThemeType()) {
      DrawableUtils.applyThemeFilter(drawable, 2);
    } else {
      DrawableUtils.applyThemeFilter(drawable, 1);
    }
    return drawable;
  }

  public static Drawable createThemeStateDrawable(
      String normalImageDrawable, String pressedImageDrawable) {
    StateListDrawable drawable = new StateListDrawable();
    ThemeManager.getInstance().getTheme();
    drawable.addState(new int[] {android.R.attr.state_pressed}, ThemeResources.getDrawable(pressedImageDrawable));
    drawable.addState(new int[] {}, ThemeResources.getDrawable(normalImageDrawable));
    return drawable;
  }

  /**
   * The input is taken as KB/s. Values below 1024 print as whole KB/s. Larger values are divided
   * by 1024 with at most one decimal, so 1536 gives "1.5MB/s" and 1023 gives "1023KB/s".
   */
  public static String formatSpeed(int downloadSpeed) {
    if (1024 > downloadSpeed) {
      return downloadSpeed + "KB/s";
    }
    // getNumberInstance uses the default locale, so the decimal separator and grouping follow the
    // device language.
    NumberFormat format = NumberFormat.getNumberInstance();
    format.setMaximumFractionDigits(1);
    return format.format(downloadSpeed / 1024.0F) + "MB/s";
  }

  public static boolean isFlvCdWhitelisted(String url) {
    AccessControlMgr accessCtrl = new AccessControlMgr();
    String resAccessKey = "ResFlvCdWhiteList";
    boolean isAccessable = false;
    // A result of 0 from isResourceAccessible counts as listed. Any other result, or an empty url,
    // gives false. The two checks that follow use the same rule with their own list keys.
    if (!StringUtil.isEmpty(url) && 0 == accessCtrl.isResourceAccessible(resAccessKey, url)) {
      isAccessable = true;
    } else {
      new StringBuilder().append(url).append("不在白名单中");
    }
    return isAccessable;
  }
  public static boolean isAutoFullscreenAllowed(String url) {
    AccessControlMgr accessCtrlMgr = new AccessControlMgr();
    String accessKey = "ResCoreVideoAutoFullscreenInPageList";
    boolean allowed = false;
    if (!StringUtil.isEmpty(url) && 0 == accessCtrlMgr.isResourceAccessible(accessKey, url)) {
      allowed = true;
    } else {
      new StringBuilder().append(url).append("不在全屏白名单中");
    }
    return allowed;
  }

  public static boolean isRelatedVideoAllowed(String url) {
    AccessControlMgr accessCtrlMgr = new AccessControlMgr();
    String accessKey = "ResRelatedVideoInPageList";
    boolean allowed = false;
    if (!StringUtil.isEmpty(url) && 0 == accessCtrlMgr.isResourceAccessible(accessKey,url)) {
      allowed = true;
    }
    return allowed;
  }

  public static void showToast(String msg) {
    if (!StringUtils2.isEmpty(msg)) {
          ToastManager.getInstance().show((byte)0, msg, 0);
    }
  }

  public static void showDefaultToast() {
    ToastManager toastManager = ToastManager.getInstance();
    ThemeManager.getInstance().getTheme();
    toastManager.show((byte)0, ThemeResources.getString(2515), 0);
  }

  public static boolean isH5VideoBlocked(String url) {
    if (StringUtils2.isEmpty(url)) {
      return false;
    }
    AccessControlMgr accessCtrlMgr = new AccessControlMgr();
    String accessKey = "ResH5VideoBlackList";
    boolean blocked = false;
    // Unlike the white-list checks, this black list counts a result of 1 as blocked. Any other
    // value lets the video through.
    if (1 == accessCtrlMgr.isResourceAccessible(accessKey, url)) {
      blocked = true;
    }
    return blocked;
  }

  public static boolean isH5VideoCacheWhitelisted(String url) {
    if (StringUtil.isEmpty(url)) {
      return false;
    }
    AccessControlMgr accessCtrlMgr = new AccessControlMgr();
    String accessKey = "ResH5VideoCacheWhiteList";
    boolean allowed = false;
    if (0 == accessCtrlMgr.isResourceAccessible(accessKey, url)) {
      allowed = true;
    }
    return allowed;
  }

  public static void runInBackground(List files) {
    TaskScheduler.execute(new FileCleanupTask(files));
  }

  /**
   * Reads a numeric extra from the task. A missing or non-numeric value makes parsing throw, which
   * is reported silently and yields -1. getTotalSegments and getCurrentSegment use the same -1
   * fallback.
   */
  public static long getGroupId(DownloadTaskData task) {
    long groupId = -1L;
    try {
      groupId = Long.parseLong(task.getExtra("download_group_id"));
    } catch (Exception e) {
      ErrorReporter.reportSilentException();
    }
    return groupId;
  }

  public static int getTotalSegments(DownloadTaskData task) {
    int total = -1;
    try {
      total =
          Integer.parseInt(task.getExtra("total_segment_of_the_group"));
    } catch (Exception e) {
      ErrorReporter.reportSilentException();
    }
    return total;
  }

  public static int getCurrentSegment(DownloadTaskData task) {
    int index = -1;
    try {
      index =
          Integer.parseInt(task.getExtra("current_segment_in_the_group"));
    } catch (Exception e) {
      ErrorReporter.reportSilentException();
    }
    return index;
  }

  /**
   * Decides by the text after the last dot, so "clip.MKV" is true and "clip" is false. A dot in a
   * directory name gives a suffix containing "/", which is never in the set. A null path throws.
   */
  public static boolean hasVideoExtension(String filePath) {
    int dot = filePath.lastIndexOf(".");
    boolean video = false;
    if (dot < 0) {
      video = false;
    } else {
    HashSet extensions = VIDEO_EXTENSIONS;
    String extension = filePath.substring(dot+1).toLowerCase(Locale.ENGLISH);
    video = extensions.contains(extension);
    }
    return video;
  }

  public static boolean isM3u8Url(String url) {
    boolean isM3u8 = false;
    int index = url.lastIndexOf(".");
    if (index >= 0) {
      // Everything after the last dot is compared, so "a.m3u8" matches but "a.m3u8?x=1" does not,
      // because its suffix is "m3u8?x=1".
      String suffix = url.substring(index + 1).toLowerCase(Locale.ENGLISH);
      isM3u8 = "m3u8".equals(suffix) || "m3u".equals(suffix);
    }
    return isM3u8;
  }

  public static PlayerType getCurrentPlayerType() {
    // The player type is stored as an enum constant name in the setting flags. An empty value
    // means no player has been chosen yet.
    String currentType = SettingFlags.getStringValue("A0B24EE6E8F86D5FF266C868469419F4");
    if (StringUtils2.isEmpty(currentType)) {
      return PlayerType.UNKNOWN;
    }
    // valueOf throws IllegalArgumentException if the stored name is not a PlayerType constant.
    return PlayerType.valueOf(currentType);
  }

  public static boolean isSystemPlayer() {
    PlayerType type = getCurrentPlayerType();
    return type == PlayerType.SYSTEM
        || type == PlayerType.SYSTEM_UC
        || type == PlayerType.SYSTEM_MULTI_THREAD;
  }

  public static String getPlayerVersion(PlayerType type) {
    String version = null;
    if (PlayerType.SYSTEM.equals(type)) {
      version = "1.0.0.0";
    } else if (PlayerType.VITAMIO.equals(type)) {
      version = io.vov.vitamio.Vitamio.getVersion();
    } else if (PlayerType.APOLLO.equals(type)) {
      version =com.MelvaLor.Apollo.Apollo.getVersion();
    }

    if (version == null) {
      version = "";
    }
    return version;
  }

  public static String getCurrentPlayerVersion() {
    PlayerType type = getCurrentPlayerType();
    return getPlayerVersion(type);
  }

  public static String getCurrentPlayerName() {
    PlayerType type = getCurrentPlayerType();
    return getPlayerDisplayVersion(type);
  }

  public static boolean isHardwareDecodeEnabled() {
    return AppInfo.isHardwareDecodeSupported() && !AppInfo.isLowMemoryDevice();
  }

  public static VideoPlayInfo createPlayItem(String pageUrl, String title, String referer, VideoQuality quality, PlaySource source) {
    VideoPlayInfo item = new VideoPlayInfo();
    item.pageUrl = pageUrl;
    item.title = title;
    item.referer = referer;
    item.accessInfo = null;
    item.quality = quality;
    item.source = source;
    return item;
  }

  /**
   * Uses form encoding, so "a b/c" becomes "a+b%2Fc". An empty or null url, or an encoding
   * failure, gives "".
   */
  public static String encodeUrl(String url) {
    String defaultEncoding = "utf-8";
    String encoded = "";
    if (!StringUtils2.isEmpty(url)) {
      try {
        encoded = URLEncoder.encode(url, defaultEncoding);
      } catch (Exception e) {
      }
    }
    return encoded;
  }

  /**
   * Free space is the space available at the download path, minus the full sizes of tasks in
   * states 0 to 4, minus a reserve. For example, 500 MiB available and 300 MiB of tasks leave 180
   * MiB. The result can be negative, and it is 0 when no download path is set.
   */
  public static long getFreeSpaceForCache() {
    long free = 0L;
    String path = DownloadManager.getDownloadPath();
    if (StringUtils2.isNotEmpty(path)) {
      List states = new ArrayList();
      states.add(Integer.valueOf(0));
      states.add(Integer.valueOf(1));
      states.add(Integer.valueOf(2));
      states.add(Integer.valueOf(3));
      states.add(Integer.valueOf(4));

      long totalSpace = FileUtil.getAvailableSize(path);
      long usedSpace = 0L;
      Iterator i = DownloadTaskManager.filterActiveByGroup(states).iterator();
      while (i.hasNext()) {
        DownloadTaskData task = (DownloadTaskData) i.next();
        // Each task counts at its total size rather than the bytes already written, so space for
        // unfinished downloads is held back in full.
        usedSpace += task.getTotalSize();
      }

      // keep a 20 MB reserve
      free = totalSpace - usedSpace - 20971520L;
    }
    return free;
  }

  /**
   * Maps normal to 1, high to 2 and superHigh to 4. Any other value, including null, gives 1.
   */
  public static int getQualityLevel(VideoQuality quality) {
    int result = 1;
    if (quality== VideoQuality.normal) result=1;
    else if (quality== VideoQuality.high) result=2;
    else if (quality== VideoQuality.superHigh) result=4;
    return result;
  }

  public static boolean isCacheSpaceLow() {
    return getFreeSpaceForCache() > getMinCacheSpace();
  }

  /**
   * v_dl_s is read in MiB. A zero or negative value falls back to 104857600 bytes (100 MiB), and
   * 200 gives 209715200 bytes.
   */
  public static long getMinCacheSpace() {
    long intParam = UcParams.getIntParam("v_dl_s");
    if (intParam <= 0L) {
      return 104857600L;
    }
    return intParam * 1024L * 1024L;
  }

  /**
   * Integer division then one more block, so the result is always larger than the input. 0 gives
   * 50 MiB, 100 MiB (104857600) gives 150 MiB (157286400), and 120 MiB also gives 150 MiB.
   */
  public static long roundUpToBlock(long availableBytes) {
    long BLOCK_SIZE = 52428800L;
    return (availableBytes / BLOCK_SIZE + 1) * BLOCK_SIZE;
  }

  public static boolean isPlayerPluginInstalled() {
    Object Therev = MessagePackerController.getInstance().sendMessageSync(1594);
    Object Apollorev = MessagePackerController.getInstance().sendMessageSync(1593);
    boolean result=false;
    // Each reply counts only when it is a non-null Boolean true. A reply of any other type would
    // throw ClassCastException, and either reply being true makes the method return true.
    boolean flag1=(Apollorev!=null)&&((Boolean)Apollorev).booleanValue(),flag2=(Therev!=null)&&((Boolean)Therev).booleanValue();
    if (flag1||flag2)
      result=true;
    return result;
  }

  /**
   * Rounds up to whole minutes: 61000 ms gives 2 and 60000 ms gives 1. Zero or negative input
   * gives 0.
   */
  public static int durationToMinutes(int durationMs) {
    return durationMs > 0 ? (int) Math.ceil(durationMs * 1.0 / 60000.0) : 0;
  }

  public static boolean isDownloadLink(String url) {
    return StringUtils2.isNotEmpty(url)
        && (url.startsWith("thunder://")
            || url.startsWith("flashget://")
            || url.startsWith("ftp://")
            || url.startsWith("ed2k://")
            || url.startsWith("magnet"));
  }
  /**
   * The given extension must equal "torrent" exactly, but the extension taken from the url is
   * compared ignoring case.
   */
  public static boolean isTorrentLink(String url, String extension) {
	    return ((StringUtils2.isNotEmpty(extension) && extension.equals("torrent")) || (StringUtils2.isNotEmpty(url) && StringUtils2.equalsIgnoreCase(FileUtil.getExtension(url), "torrent")));
  }

// copies at most the first 7 bytes of the input
private static long copyStream(InputStream input, OutputStream output)
	{
	  // The buffer size works out to 7, the same as the byte budget, so a single read can ask for
	  // every remaining byte.
	  int bufferSize = (int) (4096L > 7L ? 7L : 4096L);
long toRead = 7L;
try{
	  byte[] buffer = new byte[bufferSize];
	  int n;
	  for (toRead = 7L;
		  toRead > 0L;
		  toRead -= n)
	  {
	    // Each read asks for no more than the bytes still allowed. End of stream (-1) stops the
	    // loop early, so a 5-byte input copies 5.
	    n = input.read(buffer, 0, (int)(bufferSize > toRead ? toRead : bufferSize));
	    if (n == -1) break;
	    output.write(buffer, 0, n);
	  }
	}catch (java.io.IOException iox)
	{
ErrorReporter.reportSilentException();
	}
	  // The return value is the number of bytes written. toRead is lowered only after a write
	  // succeeds, so an IOException partway through still returns the count copied before it.
	  return 7L - toRead;
	}

  /**
   * Returns null for a null or missing file or when an exception is caught. Both streams are
   * closed in finally on every path.
   */
  public static byte[] readFileBytes(File file) {
	    if (file == null) return null;
	    byte[] result = null;
	    java.io.FileInputStream fis = null;
	    ByteArrayOutputStream out = null;
	    if(file.exists ()){

	    try{
	      
	      fis = new FileInputStream(file);
	      out = new java.io.ByteArrayOutputStream();
	      copyStream(fis, out);
	      out.flush();
	      result = out.toByteArray();
	    }catch(FileNotFoundException fnfx)
	    {
	    ErrorReporter.reportSilentException();
	    }catch(IOException iox)
	    {
	    ErrorReporter.reportSilentException();
	    }
	    finally {
	      StreamUtils.closeQuietly(fis);
	      StreamUtils.closeQuietly(out);
	    }
	    }
	    return result;
	  }


  /**
   * Passes each line, without its line terminator, to the callback in file order. A false from
   * accept stops reading, and finally still closes the reader. A missing file is reported silently
   * and the callback never runs.
   */
  public static void readLinesFromFile(File file, PathFilter callback) {
    BufferedReader reader = null;
    try {   
      reader = new BufferedReader(new FileReader(file));
      String text = null;
      while ((text = reader.readLine()) != null) {
        if (!callback.accept(text)) {
          return;
        }
      }
    }catch(FileNotFoundException fnfx)
    {
      ErrorReporter.reportSilentException();
    }catch(IOException iox)
    {	
      ErrorReporter.reportSilentException();
    }
    finally {
      StreamUtils.closeQuietly(reader);
    }
  }

  /**
   * v_sc_policy is a bit mask. With policy 5, flag 4 gives true and flag 2 gives false. A negative
   * policy turns every flag off.
   */
  public static boolean shouldUseScPolicy(int policyFlag) {
    int policy = UcParams.getIntParam("v_sc_policy");
    if (policy < 0) {
      return false;
    }
    return (policy & policyFlag) != 0;
  }

  /**
   * Two null arrays count as equal. One null and one non-null array are unequal. Otherwise the
   * arrays must match in length and in every byte.
   */
  public static boolean isSameBytes(byte[] data1, byte[] data2) {
    if ((data1 == null && data2 != null) || (data1 != null && data2 == null)) {
      return false;
    }
    if (data1 != null && data2 != null) {
      if (data1.length != data2.length) {
        return false;
      }
      for (int index = 0; index < data1.length; index++) {
        if (data1[index] != data2[index]) {
          return false;
        }
      }
    }

    return true;
  }

  public static int getScreenWidth(Context context) {
    return ((WindowManager) context.getSystemService(
            "window")).getDefaultDisplay().getWidth();
  }
  public static int getScreenHeight(Context context) {
    return ((WindowManager) context.getSystemService(
            "window")).getDefaultDisplay().getHeight();
  }

  /**
   * Finds the first list entry whose Reference currently points to target, comparing by identity
   * rather than equals. Returns -1 for a null or empty list, a null target, or no match.
   */
  public static int indexOfReference(List
                                             references,
                                     Object
                                             target) {
    int index = -1;
    if (references != null && references.size() > 0 &&
            target
                    != null) {
      for (int i = 0,
                   size = references.size(); i < size; i++)
      {
        Object obj = references.get(i);
        if (obj != null) {
          // A non-null entry that is not a Reference ends the search with -1, even when a later
          // entry would match. Null entries and cleared references are skipped.
          if (!(obj instanceof Reference)) {
            return -1;
          }
          Object item = ((Reference) obj).get();
          if (
                  (item != null)
                          &&
                          (item == target)) {
            index = i;
            break;
          }
        }
      }
    }
    return index;
  }

  /**
   * Only the first matching entry is removed. Other references to the same target stay in the
   * list.
   */
  public static void removeReference(List
                                             references,
                                     Object
                                             target) {
    int index = indexOfReference(references, target);
    if (index != -1) {
      references.remove(index);
    }
  }

  /**
   * The duration is in milliseconds. It must be over 50000 and under the s_video_dur limit, which
   * is given in minutes. With s_video_dur 30 the limit is 1800000, so 60000 is valid and 40000 is
   * not. A limit of 0 or less rejects every duration.
   */
  public static boolean isDurationValid(int duration) {
    if (duration > 0) {
      int maxDurationMinutes =
              UcParams.getIntParam("s_video_dur");
      int maxDurationMillis = maxDurationMinutes * 60 * 1000;
      return (maxDurationMinutes > 0) && (duration > 50000L) &&
              (duration <
                      maxDurationMillis);
    }
    return false;
  }
  public static boolean isShortVideo(int duration) {
    int SHORT_VIDEO_THRESHOLD = 50000;
    return duration < SHORT_VIDEO_THRESHOLD;
  }
  public static int getEnumOrdinal(Enum value) {
    return value !=
            null ? value.ordinal() : -1;
  }

  /**
   * These codes match playerTypeFromCode and getCurrentPlayerCode: 1 for APOLLO, 2 for VITAMIO,
   * and 0 for anything else.
   */
  public static int getPlayerTypeCode(String typeName) {
    if (!StringUtils2.isEmpty(typeName)) {
      if (typeName.equals("ApolloSo")) {
        return 1;
      }

      if (typeName.equals("VitamioSo")) {
        return 2;
      }
    }

    return 0;
  }

  public static PlayerType parsePlayerType(String typeName) {
    PlayerType playerType = PlayerType.UNKNOWN;
    if (!StringUtils2.isEmpty(typeName)) {
      if (typeName.equals("ApolloSo")) {
        playerType = PlayerType.APOLLO;
      }
      else if (typeName.equals("VitamioSo")) {
        playerType = PlayerType.VITAMIO;
      }
    }
    return playerType;
  }

  public static PlayerType playerTypeFromCode(int playerCode) {
    PlayerType playerType = PlayerType.UNKNOWN;
    switch (playerCode) {
      case 1:
        playerType = PlayerType.APOLLO;
        break;
      case 2:
        playerType = PlayerType.VITAMIO;
    }

    return playerType;
  }

  public static int getCurrentPlayerCode() {
    PlayerType currentType = getCurrentPlayerType();
    int playerCode = 0;
    if (currentType != null) {
      switch (currentType) {
        case APOLLO:
          playerCode = 1;
          break;
        case VITAMIO:
          playerCode = 2;
      }
    }

    return playerCode;
  }
  /**
   * Checked from the highest threshold down: 25 retries give 1, 12 give 2, and 9 give 0.
   */
  public static int getRetryLevel(int retryCount) {
    int level = 0;
    if (retryCount >= 20) {
      level = 1;
    } else if (retryCount >= 10) {
      level = 2;
    }
    return level;
  }

  public static String getInstalledVersion(final PlayerType type) {
    String installedVersion = null;
    if (PlayerType.APOLLO.equals(type)) {
      boolean isInstalled = com.MelvaLor.Apollo.Apollo.isInstalled(
              AppContext.context);
      installedVersion = com.MelvaLor.Apollo.Apollo.getVersion();
      if (StringUtils2.isEmpty(installedVersion) || !com.MelvaLor.Apollo.Apollo.isVersionCompatible(com.MelvaLor.Apollo.Global.getRequiredVersion(), installedVersion) ||
              !isInstalled) {
        installedVersion = "0.0.0.0";
      }
    } else if (PlayerType.VITAMIO.equals(type)) {
      boolean isInstalled = io.vov.vitamio.Vitamio.isInstalled(
              AppContext.context);
      installedVersion = io.vov.vitamio.Vitamio.getVersion();
      if (StringUtils2.isEmpty(installedVersion) || !io.vov.vitamio.Vitamio.isVersionCompatible(io.vov.vitamio.Global.getRequiredVersion(), installedVersion) ||
              !isInstalled) {
        installedVersion = "0.0.0.0";
      }

    }
    return installedVersion;
  }

  /**
   * Only APOLLO and VITAMIO have display versions. Every other type, or an empty result, gives "".
   * getCurrentPlayerName returns this value for the current type.
   */
  public static String getPlayerDisplayVersion(PlayerType type) {
    String version = null;
    if (PlayerType.APOLLO.equals(type)) {
      version = com.MelvaLor.Apollo.Apollo.getDisplayVersion();
    } else if (PlayerType.VITAMIO.equals(type)) {
      version = io.vov.vitamio.Vitamio.getDisplayVersion();
    }

    if (StringUtil.isEmpty(version)) {
      version = "";
    }
    return version;
  }

  public static Uri resolveContentUri(Uri content) {
    Uri localUri = null;
    if (content == null) {
      return localUri;
    }
    try {
      // A URI without a scheme makes getScheme return null, and the NullPointerException it causes
      // is caught below, which reports it and returns null.
      if (content.getScheme().equalsIgnoreCase("content")) {
        ContentResolver contentResolver = AppContext.getContext().getContentResolver();
        String contentType = contentResolver.getType(content);
        String filePath = null;
        if (StringUtils2.isNotEmpty(contentType) && contentType.startsWith("video")) {
          Cursor cursor =
              MediaStore.Video.query(
                  contentResolver,
                  content,
                  new String[] {"_id", "title", "_data"} );
          if (cursor.moveToNext()) {
            // Column 2 is "_data", the third entry in the projection, which holds the file path.
            filePath = cursor.getString(2);
            if (!StringUtils2.isEmpty(filePath)) {
              localUri = Uri.fromFile(new File(filePath));
            }
          }
        }
      }
    } catch (Exception e) {
      ErrorReporter.reportException();
    }
    return localUri;
  }

  // progress in per mille; only the last segment may reach 1000
  public static int calcProgressPercent(int total, int current, long downloadedBytes, long contentLength) {
    // Each segment owns 1000/total per mille. With total 4, current 1 and 50 of 100 bytes done:
    // step 250, then 250 + 125 = 375.
    float step = 1000.0F / total;
    int realProgress = (int) (step * current);
    if (contentLength > 0L) {
      realProgress += step * downloadedBytes / contentLength;
    }
    // If a segment other than the last reaches 1000, it drops to 999. With total 4, current 2 and
    // all bytes done, 750 + 250 becomes 999.
    if ((current != total - 1) && (realProgress == 1000)) {
      realProgress--;
    }
    return realProgress;
  }

  public static PlayRequestConfig buildPlayerConfig(VideoDetail detail) {
	    if (detail == null) return null;
	    PlayRequestConfig config = new PlayRequestConfig();
	    config.pageUrl = detail.url;
	    config.title = detail.title;
	    config.requestType = RequestType.CACHED;
	    config.videoUrl = detail.description;
	    // The stored quality is an ordinal into VideoQuality.values(). A value out of range throws
	    // ArrayIndexOutOfBoundsException.
	    config.quality = VideoQuality.values()[detail.quality];
	    config.relatedType = RelatedVideoType.NONE;
	    // reparseSupport is 1 only when the reparse_support parameter equals 1, and 0 for any
	    // other value.
	    boolean reparseEnabled = UcParams.getIntParam("reparse_support") == 1;
	    config.reparseSupport = reparseEnabled ? 1 : 0;
	    return config;
	  }

  /**
   * Arguments are stored by position: width into videoId, height into episodeId, totalCount into
   * srcId, downloadUrl into title, contentLength into time and episodeIndex into type.
   */
  public static EpisodeQuery createSegmentInfo(int width, int height, int totalCount, String downloadUrl, long contentLength, int episodeIndex) {
    EpisodeQuery info = new EpisodeQuery();
    info.videoId = width;
    info.episodeId = height;
    info.srcId = totalCount;
    info.title = downloadUrl;
    info.time = contentLength;
    info.type = episodeIndex;
    return info;
  }
  /**
   * Both values must be positive and differ by less than 10, so 100 and 109 match, while 100 and
   * 110, or 0 and 5, do not.
   */
  public static boolean isNearlyEqual(int value, int current) {
    return ((value > 0) && (current > 0) && (Math.abs(value - current) < 10));
  }

  /**
   * Returns a copy from VideoPlayInfo.copy, or null when the source is null or copying fails. The
   * failure is reported.
   */
  public static VideoPlayInfo cloneMediaItem(VideoPlayInfo source, boolean resetAccessInfo) {
    VideoPlayInfo clone = null;
    if (source == null) {
      return clone;
    }
    VideoPlayInfo p;
    try {
      p = source.copy();
    } catch (java.lang.CloneNotSupportedException cnsx) {
      p = null;
      ErrorReporter.reportException();
    }
    if (p != null) {
      // Resetting sets accessId to -1 and clears accessInfo, so the copy carries no access data
      // from the original.
      if (resetAccessInfo) {
        p.accessId = -1;
        p.accessInfo = null;
      }
      clone = p;
    }
    return clone;
  }
  /**
   * Both values must be positive and differ by less than 10000, so 5000 and 14999 match while 5000
   * and 15000 do not.
   */
  public static boolean isWithinTenSeconds(int value, int current) {
    return ((value > 0) && (current > 0) && (Math.abs(current - value) < 10000));
  }

  /**
   * Current milliseconds times 10000 plus a random number from 0 to 9999. Two calls in the same
   * millisecond collide only if they draw the same random number.
   */
  public static long generateUniqueId() {
    return System.currentTimeMillis() * 10000L + (long)Math.floor(Math.random() * 10000.0D);
  }

  public static String getCachedFileName(String url) {
    if (StringUtils2.isEmpty(url)) {
        return null;
    }
    java.util.Set fileSet =
            MimeTypeManager.getInstance().getExtensions(url);
    // When the resolver knows several extensions, the result is whichever one the set's iterator
    // gives first.
    if (fileSet.size() > 0) {
      String cachedFileName = (String)fileSet.iterator().next();
      if (StringUtils2.isNotEmpty(cachedFileName))
      {
        return cachedFileName;
      }
    }
    return null;
  }

  /**
   * Takes the file name from the url, resolves it to a MIME type, and returns the extension for
   * that type. It returns null when the url or the file name is empty.
   */
  public static String getCachedFileNameFromUrl(String url) {
    String cachedPath = null;
    if (!StringUtils2.isEmpty(url)) {
      String fileName = URLUtil.getFileNameFromUrl(url);
      if (StringUtils2.isNotEmpty(fileName)) {
        cachedPath = MimeTypeManager.getExtension(MimeTypeManager.resolve(fileName));
      }
    }
    return cachedPath;
  }

  /**
   * Fills the play item's URL list for a local file according to urlSuffix, then gives its pageUrl
   * a "local:" prefix and marks it as a local source. A null item is ignored.
   */
  public static void setupLocalPlayItem(VideoPlayInfo item, String localPath, String urlSuffix) {
    if (item == null) {
        return;
    }
    // The "local:" prefix is removed only for the File object, so localPath keeps its original
    // form for the pageUrl step below.
    File localFile = new File(StringUtils2.removePrefix(localPath, "local:"));
    if (StringUtils2.isEmpty(urlSuffix)) {
      item.addUrl(Uri.fromFile(localFile).toString());
    } else if ("lbv".equals(urlSuffix)) {
        if (VideoFileUtils.isFlvFile(localFile)) {
          item.isComplete = true;
        }
        item.addUrl(Uri.fromFile(localFile).toString());
        item.pageUrl = "local:" + localPath;
    } else  {
      // The "ytm" suffix treats the file as a playlist: each non-comment line becomes a file URL.
      // If the playlist cannot be read, no URL is added.
      if ("ytm".equals(urlSuffix)) {
          String[] segmentFiles = readM3uUrls(localFile);
          if ((segmentFiles != null) && (segmentFiles.length > 0)) {
            for (String filePath : segmentFiles) {
              if (!StringUtils2.isEmpty(filePath)) {
                item.addUrl(Uri.fromFile(new File(filePath)).toString());
              }
            }
          }
      } else  {
      PlayerConfig.getInstance();
        // For any other suffix, PlayerConfig builds the play URL from the file's directory, name
        // and suffix. That URL replaces localPath, so the final pageUrl is based on it.
        localPath = PlayerConfig.buildLocalPlayUrl(localFile.getParent(), localFile.getName(), urlSuffix);
        item.addUrl(localPath);
        item.pageUrl = "local:" + localPath;
      }
    }
    if (!localPath.startsWith("local:")) {
        item.pageUrl = ("local:" + localPath);
      } else {
        item.pageUrl = localPath;
      }
    item.urlType = PlayUrlType.LOCAL;
    item.source = PlaySource.local;
  }

  private static String[] readM3uUrls(File file) {
    BufferedReader reader = null;
    String[] urls = null;
    try{
    reader = new BufferedReader(new FileReader(file));
    ArrayList urlList = new ArrayList();
    for (String text; (text = reader.readLine()) != null; ) {
        // Lines starting with "#" are playlist tags and are skipped. Every other line, blank lines
        // included, is kept as a path.
        if (!text.startsWith("#")) {
          urlList.add(text);
        }
    }
    // An empty file gives an empty array. Any exception gives null, because urls is set only after
    // the whole file has been read.
    urls = (String[])urlList.toArray(new String[urlList.size()]);
  }catch(Exception e)
{
      ErrorReporter.reportSilentException();
}
finally {
  StreamUtils.closeQuietly(reader);
}
return urls;
  }

  /** The last download link offered and the extension of its file (see isVideoUrl). */
  private static String sLastUrl;
  private static String sLastExtension;

  /**
   * The stored pair affects isVideoUrl only when it is later called with a url equal to this one.
   * Each call replaces the previous pair.
   */
  public static void recordVideoInfo(String url, String extension) {
    sLastUrl = url;
    sLastExtension = extension;
  }

  /**
   * True when the link is a video stream's playlist (m3u8), which only the player and My Videos
   * take, not the file download: by the extension recorded with the link, else by the link's own.
   */
  public static boolean isVideoUrl(String url) {
    if (StringUtils2.isEmpty(url)) {
      return false;
    }
    // The recorded extension is used only for the exact url that was recorded and only when it is
    // non-empty. Otherwise the extension is worked out from the url itself.
    String extension = url.equals(sLastUrl) && StringUtils2.isNotEmpty(sLastExtension)
        ? sLastExtension : MimeTypeManager.getExtension(url);
    return MimeTypeManager.isStreamType(MimeTypeManager.getMimeType(extension));
  }

  /** Links that only the Xunlei downloader takes: torrents and thunder, ed2k, magnet... links. */
  public static boolean shouldUseXunlei(String url, String mimeType) {
    return isTorrentLink(url, MimeTypeManager.getExtension(mimeType)) || isDownloadLink(url);
  }

  /** Hosts whose pages the player can play itself, from the flvcd white list. */
  public static boolean isPlayableHost(String url) {
    return isFlvCdWhitelisted(url);
  }

  /** Pages whose player plays the related videos in the page. */
  public static boolean isSupportedVideoUrl(String url) {
    return isRelatedVideoAllowed(url);
  }

  public static long generatePreloadId() {
    return generateUniqueId();
  }

  public static boolean isSpecialPlayerMode() {
    // Only the PLAYING and PAUSED player states count. Every other state gives false.
    int state = PlayerStateMachine.getState();
    return (PlayerStates.PLAYING == state) || (PlayerStates.PAUSED == state);
  }
}
