package com.MelvaLor.Network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.MelvaLor.Public.Annotation.Jni;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CacheManager {
    /**
     * Mode codes for the mode argument; checkCacheFile treats only value 3 specially.
     */
    public static int MODE_CLEAR = 5;
    public static int MODE_DELETE = 4;
    public static int MODE_NONE = 0;
    public static int MODE_READ = 1;
    public static int MODE_UPDATE = 3;
    public static int MODE_WRITE = 2;
    /**
     * Matches a whole type/subtype token, with an optional x- prefix and letters or * in the type
     * part; group 1 captures it.
     */
    private static final Pattern MIME_TYPE_PATTERN = Pattern.compile("^((?:[xX]-)?[a-zA-Z\\*]+/[\\w\\+\\*-]+[\\.[\\w\\+-]+]*)$");
    private static CacheManager instance = new CacheManager();
    /**
     * Throttle marks for periodicCheck: trimming runs at most once every 15 minutes (900000 ms)
     * and the removal check at most once every 2 seconds.
     */
    private static long lastCheckTime = SystemClock.elapsedRealtime();
    private static long lastTrimTime = SystemClock.elapsedRealtime();
    public static HashMap<String, String> extraHeaders = new HashMap();
    /**
     * Entries still receiving body data, keyed by the key given to createCacheFile, until
     * saveCacheFile or removeCacheFile takes them out.
     */
    private static Map<String, HttpCacheEntry> openEntries = new HashMap();
    /**
     * FIFO queue filled by postTask and drained by runPendingTasks.
     */
    private static LinkedList<Runnable> pendingTasks = new LinkedList();
    private static CacheStats stats = new CacheStats();
    private static Handler uiHandler;
    private static short version = (short) 0;
    private static boolean enabled = false;
    private static boolean forceRevalidate = false;
    private static boolean paused = false;
    /**
     * Once set, by periodicCheck or saveAll, periodicCheck no longer posts message 154.
     */
    private static boolean saving = false;
    private static boolean suspended = false;

    public final native void nativeDeleteCache(String url);

    public static native boolean closeFile(int fd);

    public static native int openFile(String path);

    public static native boolean writeFile(int fd, int address, int length);

    public static native boolean writeFile(int fd, byte[] data);

    public static Handler getHandler() {
        return uiHandler;
    }

    public static CacheManager getInstance() {
        return instance;
    }

    public static CacheStats getStats() {
        return stats;
    }

    public static void initHandlers() {
        uiHandler = new CacheUiHandler();
        Looper.myQueue().addIdleHandler(new CacheIdleHandler());
    }

    public static void startWorker(Context context) {
        Thread cacheInitThread = new CacheInitThread(context);
        // Priority 1 is Thread.MIN_PRIORITY, so cache initialisation yields to other work.
        cacheInitThread.setPriority(1);
        cacheInitThread.start();
    }

    public static void runPendingTasks() {
        // The deadline is checked only before each task, so a task that starts at 29 ms still runs
        // to the end and the call can go past 30 ms; tasks left over wait for the next call.
        long currentTimeMillis = System.currentTimeMillis();
        // Runs queued tasks for at most 30 ms per call.
        while (pendingTasks.size() > 0 && 30 + currentTimeMillis > System.currentTimeMillis()) {
            pendingTasks.removeFirst().run();
        }
    }

    public static void postTask(Runnable runnable) {
        pendingTasks.add(runnable);
    }

    /** A served stale entry is checked again once the queued tasks before it have run. */
    static void scheduleRevalidation(RevalidationTask task) {
        postTask(task);
    }

    public static boolean isBlockedByPolicy(Context context) {
        return CacheVolumes.initVolumes(context, version, "3rd");
    }

    static boolean isReady() {
        return enabled && CacheStorage.isAvailable();
    }

    public static boolean setReportingEnabled(boolean report) {
        return stats.report(report);
    }

    public static synchronized void enable() {
        enabled = true;
    }

    public static synchronized void setForceRevalidate(boolean force) {
        forceRevalidate = force;
    }

    public static synchronized void setVersion(short value) {
        version = value;
    }

    /**
     * Accepts codes of at most 7 and code 14, so 5 and 14 pass while 8 does not; unlike
     * isCacheableStatusCode, it is also false while the cache is disabled.
     */
    public static boolean isCacheableStatus(int code) {
        return enabled && (code <= 7 || code == 14);
    }

    public static boolean isCacheableStatusCode(int code) {
        return code <= 7 || code == 14;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    static HttpCacheEntry loadEntry(String url) {
        HttpCacheEntry entry = CacheStorage.getEntry(url, forceRevalidate);
        return entry == null ? null : entry;
    }

    /**
     * Returns a PENDING entry ready to take body data, or null when storage is not writable or the
     * response must not be stored. With replaceExisting, any stored entry for the url is removed
     * whenever buildCacheEntry is reached, and also for a 303 or for a redirect that sets cookies.
     * The tiny-body skip returns before anything is removed.
     */
    static HttpCacheEntry prepareEntry(String key, String url, int statusCode, ResponseHeaders responseHeaders, String mimeType, boolean replaceExisting, int storageFlags) {
        HttpCacheEntry buildCacheEntry;
        assert enabled;
        boolean writable = CacheStorage.isWritable();
        if (writable) {
            // With forced revalidation, a response whose type is not an image is keyed under url
            // plus the "['P]" suffix, which keeps it apart from the plain key.
            if (forceRevalidate && (mimeType == null || mimeType.indexOf("image") < 0)) {
                url = appendKeySuffix(url);
            }
            if (statusCode == 303) {
                if (replaceExisting) {
                    CacheStorage.removeEntry(url);
                }
            } else if ((statusCode == 301 || statusCode == 302 || statusCode == 307) && !responseHeaders.setCookies.isEmpty()) {
                if (replaceExisting) {
                    CacheStorage.removeEntry(url);
                }
            } else {
                // Tiny responses with long query strings are not worth caching.
                if (responseHeaders.contentLength >= 0 && responseHeaders.contentLength <= 64) {
                    // Character 63 is '?'. For example, a 40-byte body whose query part, the '?'
                    // included, is 120 characters long is skipped and counted in longQuerySkips.
                    int indexOf = url.indexOf(63);
                    if ((indexOf >= 0 ? url.length() - indexOf : 0) > 100) {
                        stats.longQuerySkips++;
                        return null;
                    }
                }
                buildCacheEntry = buildCacheEntry(statusCode, responseHeaders, mimeType, storageFlags, url);
                if (buildCacheEntry == null) {
                    if (replaceExisting) {
                        CacheStorage.removeEntry(url);
                    }
                } else {
                    if (replaceExisting) {
                        CacheStorage.removeEntry(url);
                    }
                    // The entry keeps the MD5 hex of the url as its url and the raw url in
                    // headerBlock.
                    buildCacheEntry.url = CacheUtils.md5Hex(url);
                    buildCacheEntry.headerBlock = url;
                    if (key != null) {
                        buildCacheEntry.server = key;
                    }
                    buildCacheEntry.mimeType = mimeType;
                    buildCacheEntry.state = EntryState.PENDING;
                    buildCacheEntry.writer = new CacheResponseInfo();
                    return buildCacheEntry;
                }
            }
        }
        buildCacheEntry = null;
        return buildCacheEntry;
    }

    /**
     * After a 304, recomputes freshness from the new headers and updates the stored expiry. If the
     * response is no longer cacheable, the entry and its file are deleted. A null filePath makes
     * the File constructor throw NullPointerException, which is caught, so only the storage record
     * is removed.
     */
    static void refreshEntry(String url, String filePath, ResponseHeaders responseHeaders, String mimeType, int storageFlags) {
        HttpCacheEntry buildCacheEntry = buildCacheEntry(304, responseHeaders, mimeType, storageFlags, url);
        if (buildCacheEntry == null) {
            CacheStorage.removeEntry(url);
            try {
                new File(filePath).delete();
                return;
            } catch (NullPointerException e) {
                return;
            }
        }
        CacheStorage.updateExpiry(url, buildCacheEntry.expires, buildCacheEntry.maxAge);
    }

    static void writeEntry(HttpCacheEntry cacheEntry) {
        CacheStorage.saveEntry(cacheEntry);
    }

    public static void removeEntries(String[] urls) {
        for (String url : urls) {
            CacheStorage.removeEntry(url);
        }
    }

    public final void deleteCache(String url) {
        if (url != null && url.length() > 0) {
            nativeDeleteCache(url);
        }
    }

    @Jni
    public static boolean checkCacheFile(String url, boolean validate, boolean touch, int mode) {
        boolean found = false;
        if (enabled) {
            long currentTimeMillis = System.currentTimeMillis();
            // Mode 3 looks up the proxy-specific key first.
            if (mode == 3) {
                // A url that already ends in __UCPROXY__ has those 11 characters stripped so the
                // suffix is not doubled. If the suffixed lookup misses, the stripped plain url is
                // tried.
                if (url.endsWith("__UCPROXY__")) {
                    url = url.substring(0, url.length() - 11);
                }
                found = CacheStorage.checkEntry(url + "__UCPROXY__", validate, touch, forceRevalidate);
            }
            if (!found) {
                found = CacheStorage.checkEntry(url, validate, touch, forceRevalidate);
            }
            stats.ccfTotal += System.currentTimeMillis() - currentTimeMillis;
            stats.ccfCount++;
        }
        return found;
    }

    @Jni
    public static boolean createCacheFile(String key, String url, int statusCode, HashMap<String, String> headers, String mimeType, int storageFlags) {
        boolean created = true;
        if (!enabled) {
            getInstance().deleteCache(key);
            created = false;
        } else if (key != null && key.length() != 0) {
            switch (statusCode) {
                case 200:
                case 301:
                case 302:
                case 307:
                    ResponseHeaders responseHeaders = new ResponseHeaders();
                    int size = headers.size();
                    Iterator it = headers.entrySet().iterator();
                    for (int index = 0; index < size; index++) {
                        Map.Entry entry = (Map.Entry) it.next();
                        responseHeaders.setHeader((String) entry.getKey(), (String) entry.getValue());
                    }
                    HttpCacheEntry prepareEntry = prepareEntry(key, url, statusCode, responseHeaders, mimeType, true, 16);
                    if (prepareEntry != null) {
                        openEntries.put(key, prepareEntry);
                        break;
                    }
                    getInstance().deleteCache(key);
                    created = false;
                    break;
                default:
                    getInstance().deleteCache(key);
                    created = false;
                    break;
            }
        } else {
            created = false;
        }
        return created;
    }

    @Jni
    public static boolean appendCacheFile(String key, int address, int length) {
        boolean appendChunk;
        if (!enabled) {
            appendChunk = false;
        } else if (key == null || key.length() == 0) {
            appendChunk = false;
        } else {
            HttpCacheEntry cacheEntry = openEntries.get(key);
            if (cacheEntry == null) {
                appendChunk = false;
            } else {
                appendChunk = cacheEntry.appendChunk(new NativeByteBuffer(address, length));
            }
        }
        return appendChunk;
    }

    @Jni
    public static void saveCacheFile(String key) {
        if (enabled && key != null) {
            if (key.length() != 0) {
                // The entry leaves openEntries before it is completed, so later appends for the
                // same key return false.
                HttpCacheEntry cacheEntry = openEntries.remove(key);
                if (cacheEntry != null) {
                    cacheEntry.onDownloadComplete();
                }
            }
        }
    }

    @Jni
    public static void removeCacheFile(String key) {
        if (enabled && key != null) {
            if (key.length() != 0) {
                HttpCacheEntry cacheEntry = openEntries.remove(key);
                if (cacheEntry != null) {
                    cacheEntry.cancelWrite();
                }
            }
        }
    }

    /**
     * Posts message 109 only while the cache is enabled and storage has pending work; the result
     * tells whether it posted.
     */
    public static boolean trimIfNeeded() {
        if (!enabled || CacheStorage.getPendingCount() <= 0) {
            return false;
        }
        CacheHandler.getHandler().sendEmptyMessage(109);
        return true;
    }

    static void periodicCheck() {
        if (enabled) {
            if (!saving) {
                saving = true;
                CacheHandler.getHandler().sendEmptyMessage(154);
            }
            if (!paused && !suspended) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Strictly more than 900000 ms must have passed; with lastTrimTime at 0, the first
                // trim runs at 900001 ms elapsed.
                if (lastTrimTime + 900000 < elapsedRealtime) {
                    lastTrimTime = elapsedRealtime;
                    CacheVolumes.trim();
                }
                CacheStorage.processPending();
                CacheStorage.isAvailable();
                // lastCheckTime advances only when removals were pending, so after a quiet spell
                // the next pending removal is sent at once.
                if (lastCheckTime + 2000 <= elapsedRealtime && CacheVolumes.hasPendingRemovals()) {
                    CacheRemover remover = CacheRemover.getInstance();
                    if (remover != null) {
                        remover.sendEmptyMessage(104);
                    }
                    lastCheckTime = elapsedRealtime;
                }
            }
        }
    }

    static void compact() {
        CacheStorage.compact();
    }

    static void resumeTasks() {
        paused = false;
    }

    static void resumeWorker() {
        paused = false;
    }

    static void suspend() {
        suspended = true;
    }

    static void resumeSuspended() {
        suspended = false;
    }

    /**
     * Flushes storage and volume state, asks CacheRemover to act with message 101 and counts the
     * save; setting saving also stops periodicCheck from posting 154.
     */
    static void saveAll() {
        if (enabled) {
            saving = true;
            CacheStorage.flush();
            CacheVolumes.saveState();
            CacheRemover.getInstance().sendEmptyMessage(101);
            stats.cctTime++;
        }
    }

    @Jni
    public static boolean checkCacheWithoutLoading(String url) {
        return CacheStorage.containsEntry(url, forceRevalidate);
    }

    /**
     * Decides whether a response is stored and sets maxAge to an absolute expiry in epoch
     * milliseconds, or to 0 for already expired or Long.MAX_VALUE for never expiring; returns null
     * when the response must not be stored. Header values are read from fixed slots of
     * responseHeaders.values.
     */
    private static HttpCacheEntry buildCacheEntry(int statusCode, ResponseHeaders responseHeaders, String mimeType, int storageFlags, String url) {
        boolean isPrivate = false;
        HttpCacheEntry cacheEntry;
        if (!CacheVolumes.fitsLimit(mimeType, responseHeaders.contentLength)) {
            stats.sizeLimitSkips++;
            cacheEntry = null;
        } else if ("text/cache-manifest".equals(mimeType)) {
            cacheEntry = null;
        } else {
            cacheEntry = new HttpCacheEntry();
            cacheEntry.sortKey = System.currentTimeMillis();
            cacheEntry.storageFlags = storageFlags;
            String location = responseHeaders.values[5];
            if (location != null) {
                cacheEntry.location = location;
            }
            cacheEntry.maxAge = -1;
            cacheEntry.expires = responseHeaders.values[11];
            if (cacheEntry.expires != null) {
                try {
                    // An unparseable Expires of "-1" or "0" means already expired (maxAge 0); any
                    // other bad value leaves maxAge at -1, which means no explicit freshness.
                    cacheEntry.maxAge = DateParser.parse(cacheEntry.expires);
                } catch (IllegalArgumentException e) {
                    if (!"-1".equals(cacheEntry.expires) && !"0".equals(cacheEntry.expires)) {
                        new StringBuilder("illegal expires: ").append(cacheEntry.expires);
                    } else {
                        cacheEntry.maxAge = 0;
                    }
                }
            }
            String lastModified = responseHeaders.values[13];
            if (lastModified != null && lastModified.length() > 0) {
                cacheEntry.lastModified = lastModified;
            }
            String etag = responseHeaders.values[14];
            if (etag != null && etag.length() > 0) {
                cacheEntry.etag = etag;
            }
            String cacheControl = responseHeaders.values[12];
            if (cacheControl != null) {
                // Splitting on space, comma or semicolon turns "max-age=60, private" into
                // "max-age=60", an empty token and "private". A no-store token rejects the
                // response on the spot.
                String[] split = cacheControl.toLowerCase().split("[ ,;]");
                for (int index = 0; index < split.length; index++) {
                    if ("no-store".equals(split[index])) {
                        return null;
                    }
                    if ("private".equals(split[index])) {
                        isPrivate = true;
                    }
                    // no-cache both expires the entry and makes it count as private.
                    if ("no-cache".equals(split[index])) {
                        cacheEntry.maxAge = 0;
                        isPrivate = true;
                    } else if (split[index].startsWith("max-age")) {
                        // Character 61 is '=' and 58 is ':', so both max-age=60 and max-age:60
                        // work; at time T either gives maxAge T + 60000. max-age=0 counts only
                        // when storageFlags is nonzero, negative values are ignored, "1d" means
                        // one day, and any other unparseable value sets maxAge to 0.
                        int indexOf = split[index].indexOf(61);
                        if (indexOf < 0) {
                            indexOf = split[index].indexOf(58);
                        }
                        if (indexOf > 0) {
                            String substring = split[index].substring(indexOf + 1);
                            try {
                                long parseLong = Long.parseLong(substring);
                                if (parseLong > 0 || (parseLong == 0 && storageFlags != 0)) {
                                    cacheEntry.maxAge = (parseLong * 1000) + System.currentTimeMillis();
                                }
                            } catch (NumberFormatException e2) {
                                if ("1d".equals(substring)) {
                                    cacheEntry.maxAge = System.currentTimeMillis() + 86400000L;
                                } else {
                                    new StringBuilder("exception in parseHeaders for max-age:").append(split[index].substring(indexOf + 1));
                                    cacheEntry.maxAge = 0;
                                }
                            }
                        }
                    }
                }
            }
            String pragma = responseHeaders.values[16];
            if (pragma != null) {
                for (String token : pragma.toLowerCase().split("[ ,;]")) {
                    if ("no-cache".equals(token)) {
                        cacheEntry.maxAge = 0;
                        break;
                    }
                }
            }
            long currentTimeMillis = System.currentTimeMillis();
            // A 302 or 307 marked private or no-cache on an https url is dropped.
            if (isPrivate && (statusCode == 302 || statusCode == 307) && url.startsWith("https")) {
                cacheEntry = null;
            } else {
                // With no explicit freshness, a 301 is kept forever unless private and a 302 or
                // 307 expires at once. Any other response without Last-Modified is dropped if
                // private and otherwise expires at once.
                if (cacheEntry.maxAge == -1) {
                    if (statusCode == 301) {
                        if (!isPrivate) {
                            cacheEntry.maxAge = Long.MAX_VALUE;
                        }
                    } else if (statusCode == 302 || statusCode == 307) {
                        cacheEntry.maxAge = 0;
                    } else if (cacheEntry.lastModified == null) {
                        if (isPrivate) {
                            return null;
                        }
                        cacheEntry.maxAge = 0;
                    } else {
                        // Heuristic freshness: a fifth of the time since the last modification.
                        long modified = 86400000 + currentTimeMillis;
                        try {
                            modified = DateParser.parse(cacheEntry.lastModified);
                        } catch (IllegalArgumentException e3) {
                            new StringBuilder("illegal lastModified: ").append(cacheEntry.lastModified);
                        }
                        long age = currentTimeMillis - modified;
                        if (age > 0) {
                            cacheEntry.maxAge = (age / 5) + currentTimeMillis;
                        } else {
                            cacheEntry.maxAge = modified;
                        }
                    }
                }
                // An already stale redirect is dropped; other stale responses survive only if they
                // carry Last-Modified or ETag for revalidation.
                if (cacheEntry.maxAge <= currentTimeMillis) {
                    switch (statusCode) {
                        case 301:
                        case 302:
                        case 307:
                            return null;
                        default:
                            if (cacheEntry.lastModified == null && cacheEntry.etag == null) {
                                return null;
                            }
                            break;
                    }
                }
                // Without a validator, a response fresh for 30 seconds or less is not stored.
                if (cacheEntry.maxAge <= 30000 + currentTimeMillis && cacheEntry.lastModified == null && cacheEntry.etag == null) {
                    cacheEntry = null;
                } else {
                    cacheEntry.statusCode = statusCode;
                    cacheEntry.totalSize = responseHeaders.contentLength;
                    // For a 200, an empty body is dropped, a body under 128 bytes with maxAge
                    // exactly 0 is dropped, and with storageFlags 0 any maxAge of 0 is dropped. An
                    // unknown, negative length passes the size checks.
                    if (cacheEntry.statusCode == 200) {
                        if (cacheEntry.totalSize == 0) {
                            return null;
                        }
                        if (cacheEntry.totalSize > 0 && cacheEntry.totalSize < 128 && cacheEntry.maxAge == 0) {
                            return null;
                        }
                        if (storageFlags == 0 && 0 == cacheEntry.maxAge) {
                            return null;
                        }
                    }
                    cacheEntry.contentType = responseHeaders.values[2];
                    cacheEntry.contentEncoding = responseHeaders.values[3];
                    cacheEntry.contentDisposition = responseHeaders.values[9];
                    cacheEntry.crossDomainPolicy = responseHeaders.values[18];
                    // extraHeaders is the access-control summary followed by a "name~value`" pair
                    // for each non-empty header in slots 26 and 27.
                    StringBuilder append3 = new StringBuilder().append(responseHeaders.accessControlSummary());
                    String extra = "";
                    if (!TextUtils.isEmpty(responseHeaders.values[26])) {
                        extra = responseHeaders.names[26] + "~" + responseHeaders.values[26] + "`";
                    }
                    cacheEntry.extraHeaders = append3.append(!TextUtils.isEmpty(responseHeaders.values[27])
                            ? extra + responseHeaders.names[27] + "~" + responseHeaders.values[27] + "`"
                            : extra).toString();
                }
            }
        }
        return cacheEntry;
    }

    /**
     * Returns an empty string when UrlUtils.isHttpUrl accepts the url and a type was declared.
     * Otherwise it guesses from the url's extension and falls back to text/html when nothing is
     * found or the guess is application/xhtml+xml.
     */
    private static String guessMimeType(String url, String mimeType) {
        String result = "";
        if (UrlUtils.isHttpUrl(url) && mimeType.length() != 0) {
            return result;
        }
        result = MimeTypes.getInstance().getMimeType(MimeTypes.getExtension(url));
        if (result == null || result.equals("application/xhtml+xml")) {
            return "text/html";
        }
        return result;
    }

    @Jni
    public static String parseMimeType(String contentType, String url) {
        String mimeType = "";
        String result;
        if (contentType != null) {
            if (contentType != null) {
                int indexOf = contentType.indexOf(59);
                String trimmed = (indexOf >= 0 ? contentType.substring(0, indexOf) : contentType).trim();
                try {
                    Matcher matcher = MIME_TYPE_PATTERN.matcher(trimmed);
                    if (matcher.find()) {
                        mimeType = matcher.group(1);
                    } else {
                        mimeType = guessMimeType(url, trimmed);
                    }
                } catch (IllegalStateException e) {
                    mimeType = guessMimeType(url, trimmed);
                }
            }
            result = mimeType.toLowerCase();
            if (!"text/plain".equals(result) && !"application/octet-stream".equals(result)) {
                if ("application/vnd.wap.xhtml+xml".equals(result)) {
                    result = "application/xhtml+xml";
                }
            } else {
                String guessed = MimeTypes.getInstance().getMimeType(MimeTypes.getExtension(url));
                result = guessed == null ? result : guessed;
            }
        } else {
            result = guessMimeType(url, "");
        }
        return result;
    }

    @Jni
    public static long parseExpires(int statusCode, String expires, String cacheControl, String pragma, String lastModified, String mimeType) {
        long expiresTime = -1;
        if (expires != null) {
            try {
                expiresTime = DateParser.parse(expires);
            } catch (IllegalArgumentException e) {
                if ("-1".equals(expires) || "0".equals(expires)) {
                    expiresTime = 0;
                }
            }
        }
        if (cacheControl != null) {
            String[] split = cacheControl.toLowerCase().split("[ ,;]");
            for (int index = 0; index < split.length; index++) {
                if ("no-store".equals(split[index])) {
                    return expiresTime;
                }
                if ("no-cache".equals(split[index])) {
                    expiresTime = 0;
                } else if (split[index].startsWith("max-age")) {
                    int indexOf = split[index].indexOf(61);
                    if (indexOf < 0) {
                        indexOf = split[index].indexOf(58);
                    }
                    if (indexOf > 0) {
                        String substring = split[index].substring(indexOf + 1);
                        try {
                            long parseLong = Long.parseLong(substring);
                            if (parseLong >= 0) {
                                expiresTime = System.currentTimeMillis() + 1000 * parseLong;
                            }
                        } catch (NumberFormatException e2) {
                            if ("1d".equals(substring)) {
                                expiresTime = System.currentTimeMillis() + 86400000L;
                            } else {
                                new StringBuilder("exception in parseHeaders for max-age:").append(split[index].substring(indexOf + 1));
                                expiresTime = 0;
                            }
                        }
                    }
                }
            }
        }
        if (pragma != null && "no-cache".equals(pragma)) {
            expiresTime = 0;
        }
        if (expiresTime == -1) {
            if (statusCode == 301) {
                expiresTime = Long.MAX_VALUE;
            } else if (statusCode == 302 || statusCode == 307) {
                expiresTime = 0;
            } else if (lastModified == null) {
                if (mimeType != null && !mimeType.startsWith("text/html")) {
                    expiresTime = System.currentTimeMillis() + 86400000L;
                } else {
                    expiresTime = 0;
                }
            } else {
                expiresTime = System.currentTimeMillis() + 86400000L;
                try {
                    expiresTime = DateParser.parse(lastModified);
                } catch (IllegalArgumentException e3) {
                }
                long age = System.currentTimeMillis() - expiresTime;
                if (age > 0) {
                    expiresTime = System.currentTimeMillis() + age / 5;
                }
            }
        }
        return expiresTime;
    }

    public static String appendKeySuffix(String key) {
        return key + "['P]";
    }

    public static void handleMessage(Message message) {
        // Only message 1001 is handled, and its obj must be a HttpCacheEntry.
        switch (message.what) {
            case 1001:
                ((HttpCacheEntry) message.obj).finishEntry();
                return;
            default:
                return;
        }
    }
}
