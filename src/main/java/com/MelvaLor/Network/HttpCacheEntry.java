/*
 * Holds one cached HTTP response: its header fields, where its body lives, and, while downloading,
 * a CacheResponseInfo writer that collects body chunks. The body is either in memory in data or in
 * a file in a CacheVolumes slot. appendChunk feeds the writer while receiving. onDownloadComplete
 * moves the entry to DOWNLOADED and queues a CacheEntryWriter, whose saveToDisk picks a volume and
 * writes a length-prefixed header block followed by the chunks. finishEntry and cancelWrite
 * release the writer. openStream serves the body from memory or from the file. lruIndex is a
 * shared map from url to slot, guarded by synchronizing on the map.
 */
package com.MelvaLor.Network;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

public class HttpCacheEntry {
    long maxAge;
    String contentType;
    String contentEncoding;
    String location;
    String fallbackUrl;
    String expires;
    String date;
    String contentDisposition;
    String crossDomainPolicy;
    String lastModified;
    String etag;
    String vary;
    String extraHeaders;
    String server;
    long readOffset;
    /**
     * -1 means the total size is unknown. saveToDisk and appendChunk use the larger of this and
     * bytesWritten.
     */
    long totalSize;
    long contentLength;
    /**
     * When this does not start with "http" it is the file name, and openStream skips the stored
     * header block. Otherwise the file is named by fallbackUrl and read from the start.
     */
    String url;
    int statusCode;
    /**
     * Set by writeHeader to the block length plus 4.
     */
    int headerLength;
    String headerBlock;
    private final int invalidCode = -1;
    int state;
    String mimeType;
    /**
     * Passed as flags to pickVolume; 6 selects the large-file quota and order. Defaults to 16.
     */
    int storageFlags;
    /**
     * Slot chosen by pickVolume in saveToDisk, and used to locate the file in openStream.
     */
    int storageIndex;
    long bytesWritten;
    CacheResponseInfo writer;

    /** The Expires header as an absolute time in ms; 0 when absent or unparsable. */
    final long expiresTime() {
        try {
            return expires == null ? 0L : DateParser.parse(expires);
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }
    /**
     * When set, openStream serves this array and counts a memory hit instead of opening a file.
     */
    byte[] data;
    boolean aborted;

    /**
     * Ordering key used by CacheUtils.insertSorted.
     */
    long sortKey;
    public static LinkedHashMap lruIndex;

    static {
        // The third argument true makes the map access-ordered, so iteration starts at the least
        // recently read or written url.
        lruIndex = new LinkedHashMap(20, 0.75F, true);
    }

    HttpCacheEntry() {
        this.state = EntryState.INIT;
        this.readOffset = 0;
        this.totalSize = -1;
        this.storageFlags = 16;
        this.data = null;
        this.statusCode = -1;
        this.aborted = false;
        this.contentLength = -1;
        this.sortKey = 0;
    }

    @Override
    protected void finalize() {
    }

    /**
     * Copies each non-empty field into a fixed slot of ResponseHeaders' parallel names and values
     * arrays, for example slot 2 for content-type and slot 14 for etag.
     */
    public final void writeHeaders(ResponseHeaders headers) {
        if (!TextUtils.isEmpty(this.location)) {
            headers.values[5] = this.location;
            headers.names[5] = "location";
        }

        if (!TextUtils.isEmpty(this.contentType)) {
            headers.values[2] = this.contentType;
            headers.names[2] = "content-type";
        }

        if (!TextUtils.isEmpty(this.contentEncoding)) {
            headers.values[3] = this.contentEncoding;
            headers.names[3] = "content-encoding";
        }

        if (!TextUtils.isEmpty(this.expires)) {
            headers.values[11] = this.expires;
            headers.names[11] = "expires";
        }

        if (!TextUtils.isEmpty(this.contentDisposition)) {
            headers.values[9] = this.contentDisposition;
            headers.names[9] = "content-disposition";
        }

        if (!TextUtils.isEmpty(this.crossDomainPolicy)) {
            headers.values[18] = this.crossDomainPolicy;
            headers.names[18] = "x-permitted-cross-domain-policies";
        }

        if (!TextUtils.isEmpty(this.lastModified)) {
            headers.values[13] = this.lastModified;
            headers.names[13] = "last-modified";
        }

        if (!TextUtils.isEmpty(this.etag)) {
            headers.values[14] = this.etag;
            headers.names[14] = "etag";
        }

        if (!TextUtils.isEmpty(this.extraHeaders)) {
            // Extra headers are stored as name~value pairs separated by backticks
            String[] pairs = this.extraHeaders.split("`");

            for(int i = 0; i < pairs.length; ++i) {
                String[] pair = pairs[i].split("~");
                // Example: "x~1`bad`y~2" adds x=1 and y=2. "bad" splits into one part and is
                // dropped, as is any value that itself contains "~".
                if (pair.length == 2) {
                    String name = pair[0];
                    String value = pair[1];
                    headers.extraNames.add(name);
                    headers.extraValues.add(value);
                }
            }
        }

    }

    public final InputStream openStream() {
        InputStream stream = null;
        // Only a 200 entry has a body to stream; any other status gives null.
        if (this.statusCode != 200) {
            return stream;
        } else if (this.data != null) {
            stream = new ByteArrayInputStream(this.data);
            CacheManager.getStats().mhitCount++;
            CacheManager.getStats().recordRead();
            return stream;
        } else {
            String name = this.url;
            String path;
            if (this.url.startsWith("http")) {
                name = this.fallbackUrl;
            }

            path = CacheVolumes.getEntryPath(name, this.storageIndex);
            File file = new File(path);
            if (!file.exists()) {
                // A missing file means the index is out of date, so the entry is dropped from
                // CacheStorage and null is returned.
                CacheStorage.discardEntry(this);
                return stream;
            }

            try {
                stream = new FileInputStream(file);
                CacheManager.getStats().recordRead();
                if (!this.url.startsWith("http")) {
                    // Skip the stored header block
                    byte[] header = new byte[this.headerLength];
                    // Consumes headerLength bytes so the caller starts reading at the body.
                    stream.read(header);
                }
                return stream;
            } catch (IOException e) {
                return null;
            }
        }
    }

    /**
     * A chunk is taken only while a writer exists and neither the expected total nor the bytes so
     * far exceed 1 MiB. The test happens before adding, so the last accepted chunk can push the
     * total past 1 MiB. On true the writer holds the chunk; on false the caller must release it.
     */
    public final boolean appendChunk(NativeByteBuffer chunk) {
        assert this.state == EntryState.RECEIVING;

        boolean appended = true;
        if (this.writer == null) {
            appended = false;
        } else if (Math.max(this.totalSize, this.bytesWritten) <= 1048576L) {
            CacheResponseInfo info = this.writer;
            info.size += (long) chunk.length;
            this.writer.chunks.add(chunk);
            this.bytesWritten += (long) chunk.length;
        } else {
            appended = false;
        }

        return appended;
    }

    public final void onDownloadComplete() {
        // An empty 200 body is not stored: the entry is finished and removed from CacheStorage.
        if (this.bytesWritten == 0L && this.statusCode == 200) {
            this.finishEntry();
            CacheStorage.removeEntry(this.url);
        } else if (this.writer != null) {
            this.state = EntryState.DOWNLOADED;
            assert this.writer.size == this.bytesWritten;

            // The disk write runs on CacheManager's task queue rather than on the caller's thread.
            CacheManager.postTask(new CacheEntryWriter(this));
        }
    }

    /**
     * Releases the collected chunks; the state changes only when a writer was present.
     */
    public final void cancelWrite() {
        if (this.writer != null) {
            this.writer.release();
            this.writer = null;
            this.state = EntryState.CANCELLED;
        }
    }

    /**
     * Clearing writer after release keeps a second call from releasing it again.
     */
    public final void finishEntry() {
        assert this.state == EntryState.DOWNLOADED;

        this.state = EntryState.FINISHED;
        if (this.writer != null) {
            this.writer.release();
        }

        this.writer = null;
    }

    /**
     * Writes a 4-byte length, then the header block. headerLength becomes length + 4, so a
     * 100-byte block gives 104, which is what openStream skips.
     */
    private boolean writeHeader(int fd) {
        boolean ok = false;
        byte[] block;
        try {
            block = this.headerBlock.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return ok;
        }
        int length = block.length;
        // Little-endian length prefix
        byte[] bytes = new byte[]{(byte) length, (byte) (length >> 8), (byte) (length >> 16), (byte) (length >> 24)};
        if (CacheManager.writeFile(fd, bytes)) {
            if (CacheManager.writeFile(fd, block)) {
                this.headerLength = length + 4;
                ok = true;
            }
        }

        return ok;
    }

    public final boolean saveToDisk() {
        if (this.writer == null) {
            return false;
        }
        boolean saved = false;
        // The larger of the announced and received sizes is what must fit the volume's quota and
        // per-file limit.
        long size = Math.max(this.totalSize, this.bytesWritten);

        int fd;
        int volume;
        if ((volume = CacheVolumes.pickVolume(this.mimeType, this.storageFlags, this.maxAge, size)) == -1) {
            // With no slot able to take the entry, message 108 goes to CacheHandler and the
            // no-cache counter is bumped.
            CacheHandler.getInstance().sendEmptyMessage(108);
            CacheManager.getStats().nchCount++;
            return false;
        }
        this.storageIndex = volume;
        if (this.statusCode != 200) {
            // Non-200 entries only record their slot; no file is written and the result is still
            // true.
            return true;
        }
        // beginWrite and endWrite bracket the write with the same size and slot; endWrite runs on
        // both success and failure.
        CacheStorage.beginWrite(size, this.storageIndex);
        String dirPath = CacheVolumes.getVolumePath(this.storageIndex);
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String path = (new File(dir, this.url)).getPath();
        Object lock = lruIndex;
        synchronized(lock) {
            // The url is indexed before writing and removed again if any step fails.
            lruIndex.put(this.url, this.storageIndex);
        }

        fd = CacheManager.openFile(path);
        // Each step runs only if the previous one succeeded: open, header, chunks, close.
        if (fd >= 0 && this.writeHeader(fd) && this.writer.writeTo(fd) && CacheManager.closeFile(fd)) {
            saved = true;
        }

        if (saved) {
            if (this.state == EntryState.DOWNLOADED) {
                // Only an entry still in DOWNLOADED state triggers message 1001 to CacheManager's
                // handler.
                CacheManager.getHandler().obtainMessage(1001, this).sendToTarget();
            }

            CacheStorage.endWrite(size, this.storageIndex);
            return true;
        } else {
            CacheStorage.endWrite(size, this.storageIndex);
            synchronized(lock) {
                lruIndex.remove(this.url);
            }

            return false;
        }
    }
}
