/*
 * Keeps a segment's bytes in a file on disk, opened lazily for reading and writing on first use
 * and closed only when no observer waits on it. Writes always append at the end of the cached
 * prefix. Reads and seeks work only within that prefix, with each observer's position taken
 * relative to the segment start. readFor returns a byte count, 0 when nothing is available yet, -1
 * at the segment end and -2 on an IO error or a null observer; write and seek also use -2 for
 * failure.
 */
package com.uc.browser.mediacache;

import com.uc.browser.download.api.DownloadObserver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class FileCacheSegment extends CacheSegment {
	/**
	 * Where the segment's bytes start inside the file; the constructor sets it to 0.
	 */
	protected long fileOffset;
	protected File cacheFile;
	protected RandomAccessFile file;

	public FileCacheSegment(String fileUrl, long offset, long length, File fileName) {
		super();
		fileOffset = 0;
		url = fileUrl;
		this.offset = offset;
		size = length;
		cacheFile = fileName;
		inMemory = false;
		readPos = 0;
		status = CacheStatus.NOT_DOWNLOAD;
	}

	private void openFile() throws FileNotFoundException {
		if (file == null) {
			// Mode "rw" creates the file if it does not exist.
			file = new RandomAccessFile(cacheFile, "rw");
		}
	}

	@Override
	public final void releaseSegment() {
		if (file != null) {
			// Closing is skipped while observers are registered, so the handle stays open for
			// them.
			if (this.waiters.size() > 0) {
				return;
			}
			CacheFiles.closeQuietly(file);
			file = null;
		}
	}

	@Override
	public final boolean canServeAt(long position) {
		// Unlike containsOffset, only the downloaded prefix counts: with offset 1000 and
		// cachedSize 300, positions 1000 through 1299 can be served.
		if (offset <= position && offset + cachedSize > position) {
			return true;
		}
		return false;
	}

	@Override
	public final int readFor(DownloadObserver observer, byte buffer[], int maxReadSize) {
		int bytesRead = -2;
		if (observer != null) {
			try {
				openFile();
				long readPosition = observer.getState();
				// getState is treated as the observer's position relative to the segment start.
				if (readPosition >= size) {
					bytesRead = -1;
				} else {
					long bytesAvail = cachedSize - readPosition;
					if (bytesAvail == 0) {
						bytesRead = 0;
					} else {
						// Example: size 1000, cachedSize 600, position 500 and maxReadSize 4096
						// read 100 bytes from file position fileOffset + 500 and pass 600 to
						// setChunkLimit.
						long actualRead = maxReadSize < bytesAvail ? maxReadSize : bytesAvail;
						bytesRead = (int) actualRead;
						file.seek(fileOffset + readPosition);
						file.read(buffer, 0, bytesRead);
						observer.setChunkLimit(readPosition + bytesRead);
					}
				}
			} catch (IOException e) {
				bytesRead = -2;
			}
		}

		return bytesRead;
	}

	@Override
	public final int seek(DownloadObserver observer, long offset) {
		int result = -2;
		if (observer != null) {
			// A seek to the segment start succeeds even when nothing is cached yet; any other
			// target must fall inside the cached prefix, otherwise the result is -2.
			if (offset == super.offset) {
				observer.setChunkLimit(0);
				result = 0;
			} else if (canServeAt(offset)) {
				observer.setChunkLimit(offset - super.offset);
				result = 0;
			}
		}
		return result;
	}

	@Override
	public final String toString() {
		Locale locale = Locale.ENGLISH;
		String msg = super.getClass().getSimpleName()
		+ "checktask SegmentCacheFile@%d[offset=%d, size=%d, cachedSize=%d, status=%s, fileOffset=%d, file=%s, ownerSize: %s, owner: %s]";

		String str = "";
		FileCacheSegment segCache = this;
		do {
			str = (new StringBuilder(String.valueOf(str))).append(",\n").toString();
			Object obj[] = new Object[9];
			obj[0] = Integer.valueOf(segCache.hashCode());
			obj[1] = Long.valueOf(segCache.offset);
			obj[2] = Long.valueOf(segCache.size);
			obj[3] = Long.valueOf(segCache.cachedSize);
			obj[4] = segCache.status;
			obj[5] = Long.valueOf(segCache.fileOffset);
			obj[6] = segCache.cacheFile.getName();
			List<DownloadObserver> waiters = new LinkedList<DownloadObserver>();
			// The list is copied under its lock, so the loop below walks a snapshot rather than
			// the shared list.
			synchronized (segCache.waiters) {
				waiters.addAll(segCache.waiters);
			}
			obj[7] = segCache.waiters.size() + "";
			String owner = "";
			for (DownloadObserver observer : waiters) {
				// Observers are labelled VCM or FSF by type, with their hash and position; any
				// other observer uses its own toString.
				if (observer instanceof VideoCacheManager) {
					owner = owner
					+ (new StringBuilder("VCM")).append(observer.hashCode()).append("(p:")
					.append(observer.getState()).append(")-").toString();
				} else if (observer instanceof CachedFragment) {
					owner = owner
					+ (new StringBuilder("FSF")).append(observer.hashCode()).append("(p:")
					.append(observer.getState()).append(")-").toString();
				} else {
					owner = owner + (new StringBuilder(String.valueOf(observer.toString())))
					.append("-").toString();
				}
			}
			obj[8] = owner;
			Object[] owners1 = obj;
			segCache = (FileCacheSegment) segCache.next;
			String joined = String.format(locale, msg, owners1);
			str = str + joined;
		} while (segCache != this);
		return str;
	}

	@Override
	public final int write(byte[] data, int offset, int maxLength) {
		try {
			openFile();
			long byteAvailable = size - cachedSize;
			int bytesToWrite = maxLength;
			// Clamped to the space left: size 1000, cachedSize 900 and maxLength 300 write 100
			// bytes at file position 900 + fileOffset; a full segment writes 0 bytes.
			if (bytesToWrite > byteAvailable) {
				bytesToWrite = (int) byteAvailable;
			}
			file.seek(cachedSize + fileOffset);
			file.write(data, offset, bytesToWrite);
			cachedSize += bytesToWrite;
			return bytesToWrite;
		} catch (IOException e) {
			return -2;
		}
	}
}
