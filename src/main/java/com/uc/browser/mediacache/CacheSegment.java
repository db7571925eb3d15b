/*
 * Base class for one byte range of a source url, held either in a file or in memory. Subclasses
 * read, write and seek against their own storage. This class keeps the shared bookkeeping: the
 * range bounds, the bytes cached so far, the download status and the waiting observers. Segments
 * are linked through next into a ring, which toString walks.
 */
package com.uc.browser.mediacache;

import com.uc.browser.download.api.ConsumerMode;
import com.uc.browser.download.api.DownloadObserver;
import com.uc.browser.download.api.RangeDownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class CacheSegment implements Comparable {
	/**
	 * Bytes held so far, counted from offset; compared with size to decide whether the segment is
	 * complete.
	 */
	long cachedSize;
	/**
	 * Must lead back to this segment, because toString follows next until it returns to the start.
	 */
	CacheSegment next;
	long offset;
	@Deprecated
	long readPos;
	long size;
	String url;
	RangeDownloadTask loader;
	boolean inMemory;
	/**
	 * Guarded by synchronizing on the list itself.
	 */
	List<DownloadObserver> waiters;
	CacheStatus status;

	public CacheSegment() {
		waiters = new ArrayList<DownloadObserver>();
	}

	@Override
	public int compareTo(Object another) {
		// Orders by offset only, so two segments with the same start compare equal whatever their
		// sizes.
		CacheSegment o = (CacheSegment) another;
		if (offset < o.offset) {
			return -1;
		}
		if (offset == o.offset) {
			return 0;
		}
		return 1;
	}

	public abstract boolean canServeAt(long p);

	public final boolean containsOffset(long position) {
		// Half-open range: offset 100 and size 50 contain 100 through 149, but not 150.
		if (offset <= position && offset + size > position) {
			return true;
		}
		return false;
	}

	public void refreshStatus() {
		// Any running loader is stopped before the status is recomputed.
		if (loader != null) {
			loader.stop();
			loader = null;
		}

		// Only a non-memory segment holding all its bytes becomes CACHED, with cachedSize clamped
		// down to size.
		if (!inMemory && cachedSize >= size) {
			status = CacheStatus.CACHED;
			cachedSize = size;
		} else {
			status = CacheStatus.NOT_DOWNLOAD;
		}
	}

	public abstract int readFor(DownloadObserver observer, byte buffer[], int maxReadSize);

	public abstract int seek(DownloadObserver observer, long offset);

	public abstract void releaseSegment();

	@Override
	public String toString() {
		Locale locale = Locale.ENGLISH;
		String sb = getClass().getSimpleName()
		+ "[offset=%d, size=%d, cachedSize=%d, readPos=%d ,status=%s]";
		String str = "%s";
		CacheSegment segCache = this;
		do {
			str = str + ", " + String.format(locale, sb, Long.valueOf(segCache.offset),
			Long.valueOf(segCache.size), Long.valueOf(segCache.cachedSize),
			Long.valueOf(segCache.readPos), segCache.status);
			segCache = segCache.next;
		} while (segCache != this);
		return str;
	}

	public abstract int write(byte[] data, int offset, int maxLength);

	public final void removeWaiter(DownloadObserver observer) {
		synchronized (this.waiters) {
			if (this.waiters.contains(observer)) {
				this.waiters.remove(observer);
			}
			// The tag is cleared even when the observer was not in the list.
			if (observer != null) {
				observer.setTag(null);
			}
		}
	}

	/**
	 * True if some waiter is tagged PROMOTER and its getTag() equals this segment.
	 */
	public final boolean hasPromoter() {
		boolean ret;
		synchronized (this.waiters) {
			ret = false;
			for (DownloadObserver waiter : this.waiters) {
				if (waiter != null && ConsumerMode.PROMOTER.equals(waiter.getConsumerMode())
						&& waiter.getTag() != null && waiter.getTag().equals(this)) {
					ret = true;
					break;
				}
			}
		}
		return ret;
	}
}
