/*
 * Tracks video cache downloads. addTask records a CacheEntry keyed by URL and starts a
 * SegmentCache downloader, which is registered under the MD5 hex of that URL and observed by this
 * manager. The observer callbacks keep each entry's access time, downloading flag and byte count
 * current, finding the entry through the downloader's getKey. isStaleCacheDir, used by the cleanup
 * rules, treats a hidden directory as stale when no live downloader owns it and its saved record
 * does not keep it. Both maps are concurrent, and the task-changing methods are synchronized on
 * this object.
 */
package com.uc.browser.mediacache;

import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.uc.browser.download.api.CacheEntry;
import com.uc.browser.download.api.CacheStorage;
import com.uc.browser.download.api.CacheTaskListener;
import com.uc.browser.download.api.Downloader;
import com.uc.util.assistant.UCAssert;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VideoCacheManager extends DownloadObserverBase implements CacheTaskListener
{
    static long        idCounter = 0;
    /**
     * Shared with the cleanup rules, which read its directory and size directly. It must be set
     * before addTask, which reads it first.
     */
    CacheStorage       storage;
    /**
     * Downloaders keyed by the MD5 hex of their URL.
     */
    private Map downloaders;
    /**
     * Cache entries keyed by the raw URL string, unlike the downloaders map.
     */
    private Map entries;

    public VideoCacheManager()
    {
        this.downloaders = new ConcurrentHashMap();
        this.entries = new ConcurrentHashMap();
    }

    /**
     * Only direct children are checked and subdirectories are not searched, so a folder holding
     * only subfolders returns 0. When listFiles returns null, the folder counts as empty.
     */
    static int checkMediaDir(File file)
    {
        //check whether the dir is missing or empty (-1), holds media files (1) or not (0)
        int result = 0;
        if (file.exists() && file.isDirectory())
        {
            File[] files = file.listFiles();
            if (files == null || files.length == 0)
            {
                result = -1;
            }
            //check whether there are .ts or .m3u8 files in the dir
            else
            {
                for (File file2 : files)
                {
                    if (file2.isFile())
                    {
                        if (file2.getName().endsWith(".ts"))
                        {
                            result = 1;
                            break;
                        }
                        else if (file2.getName().endsWith(".m3u8"))
                        {
                            result = 1;
                            break;
                        }
                    }
                }
            }
        }
        else
        {
            result = -1;
        }
        return result;
    }

    /**
     * Unless the entry is cancelled, any old task is stopped. A new SegmentCache is built only
     * when no downloader exists for the URL, so a repeat call leaves the existing one in place.
     */
    private synchronized void startDownload(final CacheEntry entry, final SourceInfo sourceInfo)
    {
        UCAssert.mustOk(true);
        entry.state = 0;
        if (!entry.cancelled)
        {
            if (entry.task != null)
            {
                entry.task.stop();
                entry.task = null;
            }
            if (getDownloader(entry.url) == null)
            {
                SegmentCache segmentCache = new SegmentCache(storage, entry.url, storage.getDir(), sourceInfo);
                segmentCache.manager = this;
                segmentCache.factory = storage;
                // Stored under the hashed key, so getDownloader and onTaskDeleted, which hash the
                // URL the same way, find it.
                downloaders.put(Md5Util.md5Hex(entry.url), segmentCache);
                // clean up in the background once the 200 MB / 300 MB limits are hit
                if (storage.getSize(storage.getDir()) <= 209715200L || CacheCleaner.computeCacheSize(storage, false) >= 314572800L)
                {
                    // Cleanup is started asynchronously, so this method does not wait for it.
                    new SizeLimitRule(this).cleanAsync(storage);
                }
                // Passes this manager as the observer, which drives the progress, state and data
                // callbacks below.
                segmentCache.attach(this);
                segmentCache.isPaused();
            }
        }
    }


    public final Downloader getDownloader(final String url)
    {
        return (Downloader)this.downloaders.get(Md5Util.md5Hex(url));
    }

    /**
     * Only hidden directories, whose names start with a dot, can be stale.
     */
    public final boolean isStaleCacheDir(File file)
    {
        boolean isStale = false;
        if (file != null && file.isDirectory() && file.getName().startsWith("."))
        {
            String path = file.getPath();
            // The text after the last dot in the path is taken as a downloaders key: a directory
            // named .abc12 gives abc12, and a live downloader under that key means the directory
            // is not stale.
            int lastIndex = path.lastIndexOf(".");
            boolean exist = false;
            if (lastIndex >= 0 && lastIndex < path.length() - 1)
            {
                exist = (downloaders.get(path.substring(lastIndex + 1)) != null);
            }
            if (!exist)
            {
                if (file.isDirectory())
                {
                    String dataPath = file.getPath() + "/config.dat";
                    if (new File(dataPath).exists())
                    {
                        DownloadRecord downloadRecord = new DownloadRecord();
                        if (downloadRecord.load(new File(dataPath)))
                        {
                            // A loaded record marks the directory as stale only when its video URL
                            // is absent from storage and inDownloaderModel is not 1.
                            boolean missing = !storage.exists(downloadRecord.videoUrl);
                            if (downloadRecord.inDownloaderModel != 1)
                            {
                                isStale = missing;
                            }
                            return isStale;
                        }
                    }
                }
                // With no live downloader, a missing or unreadable config.dat counts as stale.
                return true;
            }
        }
        return isStale;
    }


    /**
     * Progress only refreshes the entry's access time; downloaders without an entry are ignored.
     */
    @Override
    public final void onProgressUpdated(final Downloader task, long downloadedBytes)
    {
        CacheEntry entry = (CacheEntry)this.entries.get(task.getKey());

        if (entry != null)
        {
            entry.lastAccessTime = System.currentTimeMillis();
        }
    }

    /**
     * Any state change, whatever its value, marks the entry as downloading and refreshes its
     * access time.
     */
    @Override
    public final void onStateChanged(final Downloader task, int state)
    {
        CacheEntry entry = (CacheEntry)this.entries.get(task.getKey());
        if (entry != null)
        {
            entry.lastAccessTime = System.currentTimeMillis();
            entry.downloading = true;
        }
    }

    /**
     * Copies the downloader's total into the entry. Once downloadedSize passes 2097152 (2 × 1024 ×
     * 1024) and this manager is not attached, it adds itself as a consumer.
     */
    @Override
    public final void onDataUpdated(final Downloader task, final int offset, long downloadedSize, final int bytesTransferred)
    {
        CacheEntry entry = (CacheEntry)this.entries.get(task.getKey());
        if (entry != null)
        {
            entry.downloadedBytes = task.getDownloadedSize();
        }
        if (downloadedSize > 2097152 && !task.isAttached(this))
        {
            task.addConsumer(this);
            if (entry != null)
            {
                entry.lastAccessTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Requires a storage size reading of at least 20971520 (20 × 1024 × 1024); a null URL is
     * ignored. The entry is stored before startDownload, so a repeat call finds it and returns.
     * startDownload is synchronized on the same object, which this thread already holds.
     */
    public final synchronized void addTask(String cacheFile, SourceInfo sourceInfo)
    {
        //if the file exists, or is being downloaded, return
        if (cacheFile != null && storage.getSize(storage.getDir()) >= 20971520L && getDownloader(cacheFile) == null && entries.get(cacheFile) == null)
        {
            CacheEntry entry = new CacheEntry();
            entry.url = cacheFile;
            entry.state = 0;
            entry.createTime = System.currentTimeMillis();
            entries.put(cacheFile, entry);
            startDownload(entry, sourceInfo);
        }
    }


    /**
     * Only the downloader is dropped. An entry for the same URL stays in entries, so addTask keeps
     * refusing that URL until cancelTask removes it.
     */
    @Override
    public final void onTaskDeleted(String key)
    {
        this.downloaders.remove(Md5Util.md5Hex(key));
    }

    /**
     * Marks the entry cancelled, stops its task and forgets the entry; the registered downloader
     * stays in downloaders.
     */
    public final synchronized void cancelTask(String cacheFile)
    {
        if (cacheFile != null)
        {
            CacheEntry entry = (CacheEntry)entries.get(cacheFile);
            if (entry != null)
            {
                entry.cancelled = true;
                if (entry.task != null)
                {
                    entry.task.stop();
                    entry.task = null;
                }
                entries.remove(cacheFile);
            }
            Downloader task = getDownloader(cacheFile);
            if (task != null)
            {
                task.isSuspended(this);
            }
        }
    }


    /**
     * Shows the hash code with the entry and downloader counts, for example VCM@123[2,1].
     */
    @Override
    public final String toString()
    {
        return "VCM@" + hashCode() + "[" + entries.size() + "," + downloaders.size() + "]";
    }

}
