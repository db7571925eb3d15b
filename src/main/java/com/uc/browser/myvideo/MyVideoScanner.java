/*
 * Finds video files on the device's storage and hands them to a ScanCallback. start sets the
 * scanning flag and submits scanTask to TaskScheduler. The static helpers build directory lists
 * under the two storage roots from DownloadManager, walk them with the FileFilter fields, add
 * details from side files, or read the MediaStore video table. Results posted to handler as what-1
 * messages reach the callback, and then scanning is cleared. Each result is a VideoDownloadItem
 * used as a record: url holds the display name, cover url the absolute path, updateTime a byte
 * count and fileSize a modification time.
 */
package com.uc.browser.myvideo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.uc.browser.myvideo.data.VideoDownloadItem;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.framework.NamedHandler;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.StoragePathHelper;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class MyVideoScanner
{
    private static final String seriesCacheDir = "Others" + File.separator + ".seriesCache";
    /**
     * Filled by the first getCommonVideoDirs call and reused while it stays non-null, so folders
     * created after that call are not picked up.
     */
    List cachedDirs = null;
    ScanCallback callback = null;
    /**
     * True from start until ScanMessageHandler delivers a non-null result list and calls
     * clearScanning.
     */
    boolean scanning = false;
    /**
     * Maps relative paths to channel ids; getChannelId builds it lazily and keeps it once built.
     */
    Map channelMap = null;
    private Map pathMap = new HashMap();
    /**
     * A single task instance; each start call submits this same object again.
     */
    private ScanTask scanTask = new ScanTask(this, (byte)0);
    FileFilter dirFilter = new DirOrVideoFilter(this);
    FileFilter m3u8Filter = new DirOrM3u8Filter(this);
    /**
     * Typed as PlayFileFilter so that its ignoreM3u8Play flag can be set through this field.
     */
    PlayFileFilter playFilter = new PlayFileFilter(this, (byte)0);
    FileFilter dbFilter = new DirOrDbFilter(this);
    FileFilter cacheDirFilter = new CacheDirFilter(this);
    FileFilter offlineCfgFilter = new DirOrOfflineCfgFilter(this);
    FileFilter videoFileFilter = new DirOrVideoFileFilter(this);
    FileFilter tdFilter = new DirOrTdFilter(this);
    /**
     * Named after this class; its handleMessage passes result lists to callback.
     */
    NamedHandler handler = new ScanMessageHandler(this, getClass().getName());
    Comparator comparator = new TitleTimeComparator(this);

    public MyVideoScanner(ScanCallback callback)
    {
        this.callback = callback;
    }

    public final void start()
    {
        // The flag is set before the task is submitted, so a task that finishes quickly cannot
        // have its result clear the flag before the flag is raised.
        this.scanning = true;
        TaskScheduler.execute(this.scanTask);
    }

    // Returns the existing directories for the given relative paths under both storage roots
    static List collectDirs(String[] relativePaths)
    {
        // The result is never null. Primary-root matches come first, in argument order, then
        // secondary-root matches. A path present on both roots yields two entries: with {"a","b"},
        // where both exist under the primary root and only "b" under the secondary, the result is
        // [primary/a, primary/b, secondary/b].
        List dirs = new ArrayList();
        String primaryRoot = DownloadManager.getSdcardPath();
        String secondaryRoot = DownloadManager.getExtSdcardPath();
        if (!StringUtils2.isEmpty(primaryRoot))
        {
            for (int i = 0; i < relativePaths.length; i++)
            {
                File dir = new File(primaryRoot, relativePaths[i]);
                if (dir.exists())
                    dirs.add(dir);
            }
        }
        if (!StringUtils2.isEmpty(secondaryRoot))
        {
            for (int i = 0; i < relativePaths.length; i++)
            {
                File dir = new File(secondaryRoot, relativePaths[i]);
                if (dir.exists())
                    dirs.add(dir);
            }
        }
        return dirs;
    }

    // Lists the accepted files of one directory; accepted subdirectories are queued for a later pass
    private static void scanDirectory(File dir, FileFilter filter, LinkedList pendingDirs, List items)
    {
        File[] files;
        try
        {
            // listFiles returns null for an unreadable directory. A thrown exception is reported
            // and handled the same way, so that directory adds nothing.
            files = dir.listFiles(filter);
        }
        catch (Exception e)
        {
            files = null;
            ErrorReporter.reportException();
        }
        if ((files != null) && (files.length > 0))
        {
            for (int i = 0; i < files.length; i++)
            {
                File file = files[i];
                // The filters also accept visible directories. Each one goes to the tail of the
                // queue, which makes scanFiles breadth-first.
                if (file.isFile())
                {
                    VideoDownloadItem item = new VideoDownloadItem();
                    item.setUrl(file.getName());
                    item.setCoverUrl(file.getAbsolutePath());
                    // The length goes into updateTime and the modification time into fileSize, the
                    // slots that the other helpers and TitleTimeComparator read.
                    item.updateTime = file.length();
                    item.fileSize = file.lastModified();
                    items.add(item);
                }
                else
                {
                    pendingDirs.addLast(file);
                }
            }
        }
    }

    // Walks the tree below the given file breadth-first and collects the accepted files
    static List scanFiles(File root, FileFilter filter)
    {
        ArrayList items;
        // A null root yields null rather than an empty list, so callers such as scanOwnDownloads
        // check for null.
        if (root == null)
        {
            items = null;
        }
        else
        {
            items = new ArrayList();
            // A root that is itself a video file gives one item, with no size check and with
            // fileSize left at its default. A file without a video extension falls through to
            // scanDirectory; listFiles on a file returns null, so nothing is added.
            if ((root.isFile()) && (VideoUtils.hasVideoExtension(root.getPath())))
            {
                VideoDownloadItem item = new VideoDownloadItem();
                item.setUrl(root.getName());
                item.setCoverUrl(root.getAbsolutePath());
                item.updateTime = root.length();
                items.add(item);
            }
            else
            {
                LinkedList pendingDirs = new LinkedList();
                scanDirectory(root, filter, pendingDirs, items);
                // Example: a root holding a large a.mp4 and a folder sub/ holding b.mp4. The first
                // pass adds a.mp4 and queues sub; the next pass adds b.mp4. The loop ends when the
                // queue is empty.
                while (!pendingDirs.isEmpty())
                    scanDirectory((File)pendingDirs.removeFirst(), filter, pendingDirs, items);
            }
        }
        return items;
    }

    /**
     * Lists one directory level only, with dirFilter. Accepted subdirectories are dropped rather
     * than walked, and an unreadable directory yields an empty list.
     */
    private List listVideoFiles(File dir)
    {
        List items = new ArrayList();
        File[] files;
        try
        {
            files = dir.listFiles(this.dirFilter);
        }
        catch (Exception e)
        {
            files = null;
            ErrorReporter.reportException();
        }
        if (files != null)
        {
            for (int i = 0; i < files.length; i++)
            {
                File file = files[i];
                if (file.isFile())
                {
                    VideoDownloadItem item = new VideoDownloadItem();
                    item.setCoverUrl(file.getAbsolutePath());
                    item.setUrl(file.getName());
                    item.updateTime = file.length();
                    item.fileSize = file.lastModified();
                    items.add(item);
                }
            }
        }
        return items;
    }

    // Reads the "info" file beside each video for its title and downloaded size
    static List enrichFromInfo(List items)
    {
        // Items are changed in place and the same list is returned; null or empty input comes back
        // unchanged.
        if ((items != null) && (!items.isEmpty()))
        {
            for (int i = 0; i < items.size(); i++)
            {
                VideoDownloadItem item = (VideoDownloadItem)items.get(i);
                File parentDir = new File(item.getCoverUrl()).getParentFile();
                File infoFile = new File(parentDir, "info");
                // Every item gets "1.png" beside it as its thumbnail path, plus the fixed title
                // tag. This happens whether or not those files exist and whether or not info
                // parses.
                item.setLocalPath(new File(parentDir, "1.png").getAbsolutePath());
                item.setTitle("ytm");
                if (!infoFile.exists())
                {
                    items.set(i, item);
                }
                else
                {
                    // "title" replaces the display name and "downloadedsize" replaces the byte
                    // count. After a parse error, any field already set before the error stays
                    // set.
                    byte[] content = FileUtil.readBytes(infoFile);
                    if ((content != null) && (content.length > 0))
                    {
                        try
                        {
                            JSONObject info = new JSONObject(new String(content));
                            if (info.has("title"))
                                item.setUrl(info.getString("title"));
                            if (info.has("downloadedsize"))
                                item.updateTime = info.getLong("downloadedsize");
                        }
                        catch (Exception e)
                        {
                            ErrorReporter.reportException();
                        }
                        items.set(i, item);
                    }
                    else
                    {
                        items.set(i, item);
                    }
                }
            }
        }
        return items;
    }

    // Reads the "task.info" file beside each video for its downloaded size and display name
    static List enrichFromTaskInfo(List items)
    {
        if ((items != null) && (!items.isEmpty()))
        {
            for (int i = 0; i < items.size(); i++)
            {
                VideoDownloadItem item = (VideoDownloadItem)items.get(i);
                File videoFile = new File(item.getCoverUrl());
                File parentDir = videoFile.getParentFile();
                File taskInfoFile = new File(parentDir, "task.info");
                String name = videoFile.getName();
                // Only names ending in ".m3u8.play" or ".v" get a tag; other items keep the title
                // they already had.
                if (name.endsWith(".m3u8.play"))
                    item.setTitle("lbm");
                else if (name.endsWith(".v"))
                    item.setTitle("lbv");
                if (!taskInfoFile.exists())
                {
                    items.set(i, item);
                }
                else
                {
                    // A missing or empty task.info leaves the item as it is.
                    byte[] content = FileUtil.readBytes(taskInfoFile);
                    if ((content != null) && (content.length > 0))
                    {
                        try
                        {
                            JSONObject taskInfo = new JSONObject(new String(content));
                            // downloadedbytes is applied before web_meta is read. When org.json's
                            // getJSONObject throws because web_meta is missing, the size update is
                            // kept and only the name is skipped.
                            if (taskInfo.has("downloadedbytes"))
                                item.updateTime = taskInfo.getLong("downloadedbytes");
                            JSONObject webMeta = taskInfo.getJSONObject("web_meta");
                            if (webMeta == null)
                            {
                                items.set(i, item);
                                continue;
                            }
                            if (webMeta.has("display_name"))
                                item.setUrl(webMeta.getString("display_name"));
                        }
                        catch (Exception e)
                        {
                            ErrorReporter.reportException();
                        }
                        items.set(i, item);
                    }
                    else
                    {
                        items.set(i, item);
                    }
                }
            }
        }
        return items;
    }

    // Resolves each config file to the video it describes; keeps only videos that exist
    static List enrichFromMeta(List items)
    {
        // The input items hold a config file path in their cover url, not a video path. A new list
        // is returned that holds only resolved items, or null for null or empty input. An item is
        // dropped if its config is unreadable, has fewer than three lines, or names a video that
        // does not exist.
        List result;
        if ((items != null) && (!items.isEmpty()))
        {
            result = new ArrayList();
            for (VideoDownloadItem item : (List<VideoDownloadItem>)items)
            {
                String configPath = item.getCoverUrl();
                try
                {
                    String[] lines = FileUtil.readLines(configPath);
                    if ((lines != null) && (lines.length >= 3))
                    {
                        String videoPath = lines[0];
                        if (!StringUtils2.isEmpty(videoPath))
                        {
                            File videoFile = new File(videoPath);
                            if (videoFile.exists())
                            {
                                item.setCoverUrl(videoFile.getAbsolutePath());
                                item.setUrl(videoFile.getName());
                                item.fileSize = videoFile.lastModified();
                                String sizeText = lines[2];
                                long size;
                                try
                                {
                                    size = Long.parseLong(sizeText);
                                }
                                catch (Exception e)
                                {
                                    size = 0L;
                                    ErrorReporter.reportException();
                                }
                                // A size that is zero, negative or unparseable falls back to the
                                // file length. For example, a last line of "0" gives updateTime =
                                // videoFile.length().
                                if (size > 0L)
                                    item.updateTime = size;
                                else
                                    item.updateTime = videoFile.length();
                                result.add(item);
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    ErrorReporter.reportException();
                }
            }
        }
        else
        {
            result = null;
        }
        return result;
    }

    private static List queryMediaStore(Context context)
    {
        // Reads every row of the external video table and skips rows with an empty _data or
        // _display_name. Returns null when the resolver gives no cursor; after an exception
        // mid-loop it returns the rows read so far.
        Cursor cursor = null;
        List videos = new ArrayList();
        ContentResolver contentResolver = context.getContentResolver();
        String[] thumbnailColumns = { "_data", "video_id" };
        String[] videoColumns = { "_id", "_data", "title", "mime_type", "_display_name", "_size" };
        try
        {
            cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns, null, null, null);
            if (cursor == null)
                return null;
            if (cursor.moveToFirst())
            {
                do
                {
                    VideoDownloadItem item = new VideoDownloadItem();
                    int videoId = cursor.getInt(cursor.getColumnIndex("_id"));
                    // One extra query per video looks up a thumbnail by video_id and takes the
                    // first match's _data. That cursor is closed before the next row is read.
                    Cursor thumbnailCursor = contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailColumns, "video_id=" + videoId, null, null);
                    if ((thumbnailCursor != null) && (thumbnailCursor.moveToFirst()))
                        item.setLocalPath(thumbnailCursor.getString(thumbnailCursor.getColumnIndex("_data")));
                    if ((thumbnailCursor != null) && (!thumbnailCursor.isClosed()))
                        thumbnailCursor.close();
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                    String data = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                    if ((!StringUtils2.isEmpty(data)) && (!StringUtils2.isEmpty(displayName)))
                    {
                        item.setUrl(displayName);
                        item.setCoverUrl(data);
                        item.updateTime = size;
                        videos.add(item);
                    }
                }
                while (cursor.moveToNext());
            }
        }
        catch (Exception e)
        {
            ErrorReporter.reportException();
        }
        finally
        {
            try
            {
                cursor.close();
            }
            catch (Exception e)
            {
                ErrorReporter.reportException();
            }
        }
        return videos;
    }

    // Maps a known download directory below one of the storage roots to its channel id
    static String getChannelId(MyVideoScanner scanner, String path)
    {
        String primaryRoot = DownloadManager.getSdcardPath();
        String secondaryRoot = DownloadManager.getExtSdcardPath();
        String[] roots = { primaryRoot, secondaryRoot };
        if (!StringUtils2.isEmpty(primaryRoot) || !StringUtils2.isEmpty(secondaryRoot))
        {
            // Built once per scanner. Several relative paths share one id, and the keys are
            // written relative to a storage root, with no leading or trailing separator.
            if (scanner.channelMap == null)
            {
                scanner.channelMap = new HashMap();
                scanner.channelMap.put("QQBrowser", "1");
                scanner.channelMap.put("baidu/flyflow/offlinevideo", "2");
                scanner.channelMap.put("360Browser/download", "3");
                scanner.channelMap.put("360Video/360VideoCache", "4");
                scanner.channelMap.put("Android/data/com.qihoo.video/360VideoCache", "4");
                scanner.channelMap.put("QIYIVideo", "5");
                scanner.channelMap.put("pptv/download", "6");
                scanner.channelMap.put("baidu/video/file", "7");
                scanner.channelMap.put("funshion", "8");
                scanner.channelMap.put("ThunderDownload", "9");
                scanner.channelMap.put("youku/offlinedata", "10");
                scanner.channelMap.put("tudou/offlinedata", "11");
                scanner.channelMap.put("kbrowser/download", "12");
                scanner.channelMap.put("kbrowser_fast/download", "12");
                scanner.channelMap.put("Android/data/com.tencent.qqlive/files/videos", "14");
                scanner.channelMap.put(Environment.DIRECTORY_DOWNLOADS, "15");
                scanner.channelMap.put(Environment.DIRECTORY_DCIM, "16");
                scanner.channelMap.put(Environment.DIRECTORY_MOVIES, "17");
                scanner.channelMap.put("Android/data/com.youku.phone/files/youku/offlinedata", "10");
                scanner.channelMap.put("Android/data/com.tudou.android/files", "11");
                scanner.channelMap.put("Android/data/com.tencent.mtt/files/QQBrowser", "1");
                scanner.channelMap.put("Android/data/com.qiyi.video", "5");
                scanner.channelMap.put("Android/data/com.pplive.androidphone", "6");
                scanner.channelMap.put("Android/data/com.baidu.video", "7");
                scanner.channelMap.put("Android/obb/com.xunlei.downloadprovider", "9");
                scanner.channelMap.put("Android/data/com.ijinshan.browser/files/kbrowser/download", "12");
                scanner.channelMap.put("Letv/storage/download", "20");
                scanner.channelMap.put("Android/data/com.xunlei.kankan/files/downloads", "19");
                scanner.channelMap.put("Android/data/com.sohu.sohuvideo/tempVideo", "21");
                scanner.channelMap.put("Android/data/tv.pps.mobile/files/.pps/download", "22");
            }
            String relativePath = "";
            // Takes the first non-empty root whose absolute path occurs anywhere in path. indexOf
            // is used, so the root need not be a prefix of path.
            for (int i = 0; i < 2; i++)
            {
                String root = roots[i];
                if (!StringUtils2.isEmpty(root))
                {
                    String rootPath = new File(root).getAbsolutePath();
                    int index = path.indexOf(rootPath);
                    if (index >= 0)
                    {
                        relativePath = path.substring(rootPath.length() + index);
                        break;
                    }
                }
            }
            // Example: root + "/Movies/" leaves the remainder "/Movies/", which is stripped to
            // "Movies" and maps to "17". root + "/Movies/a" gives "Movies/a", which is not a key,
            // so the result is null. When no root matches, the key is empty and null is returned
            // too.
            if (relativePath.endsWith(File.separator))
                relativePath = relativePath.substring(0, relativePath.length() - 1);
            String key = relativePath.startsWith(File.separator) ? relativePath.substring(1) : relativePath;
            return (String)scanner.channelMap.get(key);
        }
        // Reached only when both storage roots are empty.
        return "0";
    }

    static List loadMediaStoreVideos(Context context)
    {
        return queryMediaStore(context);
    }

    // A file counts as a video when it is a playlist or larger than 200 KB
    static boolean isVideoCandidate(File file)
    {
        // The size limit is strictly greater: 204800 bytes (200 * 1024) is rejected and 204801 is
        // accepted. A ".m3u8" name passes at any size.
        return file.getName().endsWith(".m3u8") || file.length() > 204800L;
    }

    static List findYoukuDirs()
    {
        return collectDirs(new String[] { "youku/offlinedata", "tudou/offlinedata",
                "Android/data/com.youku.phone/files/youku/offlinedata", "Android/data/com.tudou.android/files" });
    }

    static boolean clearScanning(MyVideoScanner scanner)
    {
        // Always returns false; ScanMessageHandler calls it after handing results to the callback.
        scanner.scanning = false;
        return false;
    }

    static List findKBrowserDirs()
    {
        return collectDirs(new String[] { "kbrowser/download", "kbrowser_fast/download",
                "Android/data/com.ijinshan.browser/files/kbrowser/download" });
    }

    static List getCommonVideoDirs(MyVideoScanner scanner)
    {
        // Only the first call checks the storage roots. Later calls return the same list object,
        // so any change a caller makes to it persists.
        if (scanner.cachedDirs == null)
        {
            scanner.cachedDirs = collectDirs(new String[] { "360Browser/download", "360Video/360VideoCache",
                    "Android/data/com.qihoo.video/360VideoCache", "QIYIVideo", "pptv/download", "baidu/video/file",
                    "ThunderDownload", "Android/data/com.qiyi.video", "Letv/storage/download",
                    "Android/data/tv.pps.mobile/files/.pps/download", "Android/data/com.pplive.androidphone",
                    "Android/data/com.baidu.video", "Android/obb/com.xunlei.downloadprovider",
                    Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES });
        }
        return scanner.cachedDirs;
    }

    static List findQQLiveDirs()
    {
        return collectDirs(new String[] { "Android/data/com.tencent.qqlive/files/videos" });
    }

    // Lists the video files lying directly in the storage roots
    static List listRootVideoFiles(MyVideoScanner scanner)
    {
        // Primary-root files come first. A root that is empty or missing is skipped, and
        // subfolders are not entered.
        List items = new ArrayList();
        String primaryRoot = DownloadManager.getSdcardPath();
        String secondaryRoot = DownloadManager.getExtSdcardPath();
        if (!StringUtils2.isEmpty(primaryRoot))
        {
            File root = new File(primaryRoot);
            if (root.exists())
                items.addAll(scanner.listVideoFiles(root));
        }
        if (!StringUtils2.isEmpty(secondaryRoot))
        {
            File root = new File(secondaryRoot);
            if (root.exists())
                items.addAll(scanner.listVideoFiles(root));
        }
        return items;
    }

    static List findFunshionDirs()
    {
        return collectDirs(new String[] { "funshion" });
    }

    static List findQQBrowserDirs()
    {
        return collectDirs(new String[] { "QQBrowser", "Android/data/com.tencent.mtt/files/QQBrowser" });
    }

    static List findBaiduBrowserDirs()
    {
        return collectDirs(new String[] { "baidu/flyflow/offlinevideo" });
    }

    static List findKankanDirs()
    {
        return collectDirs(new String[] { "Android/data/com.xunlei.kankan/files/downloads" });
    }

    static List findSohuVideoDirs()
    {
        return collectDirs(new String[] { "Android/data/com.sohu.sohuvideo/tempVideo" });
    }

    // Scans the browser's own download directories, including the configured download path
    static List scanOwnDownloads(MyVideoScanner scanner)
    {
        String[] relativePaths = { "UCDownloads", "Android/data/com.MelvaLor/files/UCDownloads/" };
        List items = new ArrayList();
        List dirs = collectDirs(relativePaths);
        String downloadPath = StoragePathHelper.getDownloadPath();
        File downloadDir = new File(downloadPath);
        // The configured download path is added only when it exists and is not already among the
        // collected folders, as compared by File.equals.
        if (downloadDir.exists() && !dirs.contains(downloadDir))
            dirs.add(downloadDir);
        for (File dir : (List<File>)dirs)
        {
            // Each folder is walked fully with dirFilter. Results are appended as found, with no
            // de-duplication, so a listed folder that lies inside another listed folder
            // contributes its videos twice.
            List found = scanFiles(dir, scanner.dirFilter);
            if ((found != null) && (!found.isEmpty()))
                items.addAll(found);
        }
        return items;
    }
}
