/*
 * Caches one media resource for range readers in a circular singly linked list of CacheSegment
 * objects starting at head, each covering offset to offset + size and backed by a file under
 * dataDir or by memory. seek attaches a reader to the segment containing its offset, possibly
 * splitting it and starting a RangeDownloadTask; that task's callbacks fill the segment, grow
 * cachedBytes and notify observers. The layout is saved to and restored from config.dat, and
 * MergeWorker joins adjacent cached segments. Most methods lock on this, so the ring is relinked
 * under one lock.
 */
package com.uc.browser.mediacache;

import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.uc.browser.download.api.CacheStorage;
import com.uc.browser.download.api.ConsumerMode;
import com.uc.browser.download.api.RangeDownloadListener;
import com.uc.browser.download.api.DownloadObserver;
import com.uc.browser.download.api.DownloadState;
import com.uc.browser.download.api.RangeDownloadTask;
import com.uc.browser.mediacache.api.TaskState;
import com.uc.util.assistant.UCAssert;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SegmentCache extends SharedDownloadTask implements RangeDownloadListener {
	private static final String TAG2 = SegmentCache.class.getName();
	/**
	 * Running MergeWorker or null; startMergeThread starts a worker only while this is null.
	 */
	Thread mergeThread;
	private long lastUpdateTime;
	/**
	 * Last code passed to notifyFailure, returned by getState.
	 */
	private int errorCode2 = 0;
	/**
	 * First segment of the ring; every loop walks next until it comes back here, and head.next ==
	 * head means a single segment.
	 */
	CacheSegment head;
	/**
	 * Bytes cached so far, seeded from file-backed segments in the constructor and grown in
	 * onData; getContentLength and isDone read it.
	 */
	private long cachedBytes;
	/** The manager that indexes this cache under its key. */
	VideoCacheManager manager;

	/**
	 * Rebuilds the ring from config.dat when it loads with a version: records whose file is gone
	 * are dropped, a gap at offset 0 gets a new first segment, and each size is the distance to
	 * the next offset. Records at 0 and 1000 with 1200 bytes cached in the first give it size
	 * 1000, cachedSize trimmed to 1000 and CACHED. With nothing usable, one self-linked segment of
	 * unknown size is made.
	 */
	public SegmentCache(CacheStorage container, String url, String saveDir, SourceInfo info) {
		super(container, url, saveDir, info);
		File configFile = new File(dataPath, "config.dat");
		DownloadRecord record = new DownloadRecord();
		if ((record.load(configFile)) && (record.versionFound)) {
			totalLength = record.totalSize;
			resumeCount = record.numOfSegments;
			threadCount = record.downloadedSegments;
			elapsedMillis = record.costTime;
			keyPosition = record.keyDataPosition;

			ArrayList<CacheSegment> segmentList = new ArrayList<>();
			for (SegmentRecord segRecord : (List<SegmentRecord>) record.segments) {
				File tempFile = new File(dataDir, segRecord.key);
				if (tempFile.exists()) {
					// Size 4294967296 is the placeholder this class checks for a segment whose end
					// is not known; the loop below replaces it from the next offset.
					FileCacheSegment tempSegment = new FileCacheSegment(key, segRecord.end, 4294967296L, tempFile);
					tempSegment.cachedSize = segRecord.size;
					tempSegment.fileOffset = segRecord.start;
					segmentList.add(tempSegment);
				}
			}
			if (!segmentList.isEmpty()) {
				// Sorted so that neighbouring entries are neighbouring ranges, which the size
				// computation below needs.
				Collections.sort(segmentList);
				if (segmentList.get(0).offset != 0L) {
					CacheSegment firstSegment = isEnabled() ? new FileCacheSegment(key, 0L, 4294967296L, new File(dataDir, "0.seg")) : new MemoryCacheSegment(key, 0L, 4294967296L);
					segmentList.add(0, firstSegment);
				}
				if (segmentList.size() == 1) {
					head = segmentList.get(0);
					head.next = head;
				} else {
					for (int i = 0; i < segmentList.size() - 1; i++) {
						CacheSegment nextSegment = segmentList.get(i + 1);
						CacheSegment curSegment = segmentList.get(i);
						curSegment.size = (nextSegment.offset - curSegment.offset);
						if (curSegment.size <= curSegment.cachedSize) {
							curSegment.cachedSize = curSegment.size;
							curSegment.status = CacheStatus.CACHED;
						} else {
							curSegment.status = CacheStatus.NOT_DOWNLOAD;
						}
						curSegment.next = nextSegment;
					}
					CacheSegment headSegment = segmentList.get(0);
					CacheSegment tailSegment = segmentList.get(segmentList.size() - 1);
					// The last segment runs to totalLength when known and is marked NOT_DOWNLOAD
					// whatever it holds.
					if (totalLength > 0L) {
						tailSegment.size = (totalLength - tailSegment.offset);
					} else {
						tailSegment.size = 4294967296L;
					}
					tailSegment.status = CacheStatus.NOT_DOWNLOAD;
					tailSegment.next = headSegment;
					head = headSegment;
				}
			}
		}
		if (head == null) {
			if (isEnabled()) {
				head = new FileCacheSegment(url, 0L, 4294967296L, new File(dataDir, "0.seg"));
			} else {
				head = new MemoryCacheSegment(url, 0L, 4294967296L);
			}
			head.next = head;
		}
		setState(DownloadState.State_Pause);
		cachedBytes = computeCachedSize();
	}

	/**
	 * Once the total size is known, recomputes each size from the successor's offset, marks
	 * segments whose cached bytes fill them CACHED, and ends the last one at size; segments at 0
	 * and 500 with size 800 become 500 and 300 long.
	 */
	private void trimLastSegment(long size) {
		head.size = totalLength;
		CacheSegment segment;
		for (segment = head; segment.next != head; segment = segment.next) {
			segment.size = (segment.next.offset - segment.offset);
			if (segment.size <= segment.cachedSize) {
				segment.status = CacheStatus.CACHED;
				segment.cachedSize = segment.size;
			}
		}
		// the last segment ends at the given total size
		segment.size = (size - segment.offset);
		if (segment.size <= segment.cachedSize) {
			segment.status = CacheStatus.CACHED;
			segment.cachedSize = segment.size;
		}
	}

	/**
	 * Appends size bytes from inFile at inOffset to outFile at outOffset in 16 KB chunks with a 1
	 * ms pause between them; size 0 does nothing.
	 */
	private static void copyRange(RandomAccessFile outFile, long outOffset, RandomAccessFile inFile, long inOffset, long size) throws IOException {
		long i = 0L;
		if (size != 0L) {
			byte[] buffer = new byte[16384];
			outFile.seek(outOffset);
			inFile.seek(inOffset);
			System.currentTimeMillis();
			while (true) {
				int n = inFile.read(buffer);
				// read gives -1 at end of file, so running out before size bytes becomes an
				// IOException that MergeWorker turns into a failed state.
				if (n <= 0) {
					throw new IOException("unexpected end of segment file");
				}
				outFile.write(buffer, 0, n);
				i += n;
				if (i >= size) {
					return;
				}
				try {
					Thread.sleep(1L);
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	protected final boolean loadConfig() {
		boolean bool = false;
		if (isEnabled()) {
			accumulateElapsed();
			DownloadRecord record = toTaskInfo();
			CacheSegment segment = head;
			do {
				if (segment instanceof FileCacheSegment) {
					FileCacheSegment fileSegment = (FileCacheSegment) segment;
					SegmentRecord segRecord = new SegmentRecord();
					segRecord.key = fileSegment.cacheFile.getName();
					segRecord.start = fileSegment.fileOffset;
					segRecord.end = fileSegment.offset;
					segRecord.size = fileSegment.cachedSize;
					record.segments.add(segRecord);
				}
				segment = segment.next;
			} while (segment != head);
			if (dataDir.exists()) {
				bool = record.save(new File(dataPath, "config.dat"));
			}
		}
		return bool;
	}

	@Override
	protected final void onObserversChanged() {
		synchronized (this) {
			UCAssert.mustNotNull(primaryObserver);
			synchronized (this) {
				if ((getDownloadState() != DownloadState.State_Pause) && (getDownloadState() != DownloadState.State_Pause_NETWORKCHANGED)) {
					if (!isEnabled()) {
						return;
					}
					boolean previousSkippable = false;
					CacheSegment segment = head;
					do {
						if (segment.hasPromoter()) {
							if (CacheStatus.CACHED == segment.status) {
								segment.refreshStatus();
								previousSkippable = true;
							} else if (CacheStatus.DOWNLOADING != segment.status) {
								previousSkippable = false;
								startSegmentDownload(segment);
							}
						} else if ((previousSkippable) && (CacheStatus.DOWNLOADING != segment.status) && (CacheStatus.CACHED != segment.status)) {
							startSegmentDownload(segment);
							previousSkippable = false;
						} else if ((previousSkippable) && (CacheStatus.DOWNLOADING == segment.status)) {
							previousSkippable = false;
						} else {
							segment.refreshStatus();
						}
						segment = segment.next;
					} while (segment != head);
					return;
				}
				findPrimaryObserver();
			}
		}
	}

	/**
	 * Joins segmentA with its successor when both are file-backed and fully cached and B starts
	 * where A ends. With different files, B's bytes are copied after A's data and B's file is
	 * deleted unless the next segment shares it; with one file only sizes and links change. B is
	 * unlinked and observers on either are reattached; A at 0 of size 1000 and B of 500 become one
	 * of 1500.
	 */
	final boolean mergeSegments(CacheSegment segmentA) throws IOException {
		synchronized (this) {
			CacheSegment segmentB = segmentA.next;
			if (!segmentA.inMemory) {
				if (segmentB.inMemory) return false;
				FileCacheSegment fileSegmentA = (FileCacheSegment) segmentA;
				FileCacheSegment fileSegmentB = (FileCacheSegment) segmentB;
				UCAssert.mustOk((fileSegmentA != fileSegmentB) && (fileSegmentA.status == CacheStatus.CACHED) && (fileSegmentB.status == CacheStatus.CACHED));
				UCAssert.mustOk(fileSegmentA.cachedSize == fileSegmentA.size);
				UCAssert.mustOk(fileSegmentB.cachedSize == fileSegmentB.size);
				UCAssert.mustOk(fileSegmentA.offset + segmentA.size == fileSegmentB.offset);
				if (!fileSegmentA.cacheFile.equals(fileSegmentB.cacheFile)) {
					RandomAccessFile outFile = null;
					RandomAccessFile inFile = null;
					try {
						outFile = new RandomAccessFile(fileSegmentA.cacheFile, "rw");
						inFile = new RandomAccessFile(fileSegmentB.cacheFile, "rw");
					} catch (Throwable e) {
						CacheFiles.closeQuietly(outFile);
						CacheFiles.closeQuietly(inFile);
						return false;
					}
					// A is full, so fileOffset + cachedSize is where its data ends in its file.
					copyRange(outFile, fileSegmentA.fileOffset + fileSegmentA.cachedSize, inFile, fileSegmentB.fileOffset, fileSegmentB.cachedSize);
					CacheFiles.closeQuietly(outFile);
					CacheFiles.closeQuietly(inFile);
					synchronized (this) {
						segmentA.cachedSize += segmentB.cachedSize;
						segmentA.size = segmentA.cachedSize;
						segmentA.status = CacheStatus.CACHED;
						segmentA.next = segmentB.next;
						List waitersA = segmentA.waiters;
						List observersA;
						synchronized (waitersA) {
							observersA = new LinkedList<>(waitersA);
						}
						List waitersB = segmentB.waiters;
						List observersB;
						synchronized (waitersB) {
							observersB = new LinkedList<>(waitersB);
						}
						for (DownloadObserver observer : (List<DownloadObserver>) observersA) {
							attachObserverToSegment(observer, segmentA);
						}
						for (DownloadObserver observer : (List<DownloadObserver>) observersB) {
							attachObserverToSegment(observer, segmentA);
						}
						fileSegmentA.refreshStatus();
						fileSegmentB.refreshStatus();
						// keep the file if the following segment still uses it
						if ((fileSegmentB.next != null) && (!fileSegmentB.next.inMemory)) {
							FileCacheSegment followingSegment =
									(FileCacheSegment) fileSegmentB.next;
							if (fileSegmentB.cacheFile.equals(followingSegment.cacheFile)) {
								return true;
							}
						}
						fileSegmentB.cacheFile.delete();
						return true;
					}
				}
				fileSegmentA.size = (fileSegmentA.cachedSize = fileSegmentA.size + fileSegmentB.size);
				fileSegmentA.next = fileSegmentB.next;
				List waitersA = segmentA.waiters;
				List observersA;
				synchronized (waitersA) {
					observersA = new LinkedList<>(waitersA);
				}
				List waitersB = segmentB.waiters;
				List observersB;
				synchronized (waitersB) {
					observersB = new LinkedList<>(waitersB);
				}
				for (DownloadObserver observer : (List<DownloadObserver>) observersA) {
					attachObserverToSegment(observer, segmentA);
				}
				for (DownloadObserver observer : (List<DownloadObserver>) observersB) {
					attachObserverToSegment(observer, segmentA);
				}
				fileSegmentA.refreshStatus();
				fileSegmentB.refreshStatus();
				return true;
			}
			return false;
		}
	}

	private void findPrimaryObserver() {
		CacheSegment segment = head;
		do {
			segment.refreshStatus();
			segment = segment.next;
		} while (segment != head);
	}

	/**
	 * Counts only file-backed segments, so MergeWorker's completion test compares on-disk bytes
	 * with totalLength.
	 */
	final long computeCachedSize() {
		long cachedSize = 0L;

		CacheSegment segment = head;
		do {
			if (!segment.inMemory) {
				cachedSize += segment.cachedSize;
			}
			segment = segment.next;
		} while (segment != head);
		return cachedSize;
	}

	@Override
	public final int read(DownloadObserver observer, byte[] buffer, int offset) {
		CacheSegment segment;
		int result = 0;
		segment = (CacheSegment) observer.getTag();
		synchronized (this) {
			if (totalLength <= 0L) return result;
			result = segment.readFor(observer, buffer, offset);
			if ((result == 0) && (segment.status == CacheStatus.ERROR)) {
				return -2;
			}
			if (result != -1) return result;
			if (segment.next == head) {
				return -1;
			}
			segment.releaseSegment();
			segment = segment.next;
			segment.seek(observer, segment.offset);
			if ((segment.status != CacheStatus.CACHED) && (segment.status != CacheStatus.DOWNLOADING)) {
				onObserversChanged();
			}
			attachObserver(observer, segment);
			return 0;
		}
	}

	/**
	 * Percent of the resource available from this segment; a reachable end of 250 of 1000 bytes
	 * gives 25.
	 */
	private synchronized int getProgressPercent(Object tag) {
		UCAssert.mustOk(tag instanceof CacheSegment);
		CacheSegment segment = (CacheSegment) tag;
		int progress
				= (segment == null) || (totalLength <= 0L) ?
				0 : (int) (100L * findOffset(segment) / totalLength);
		return progress;
	}

	@Override
	public final long findOffset(Object tag) {
		CacheSegment segment = (CacheSegment) tag;
		UCAssert.mustNotNull(segment);
		synchronized (this) {
			long cachedEnd = segment.cachedSize;
			if (segment.status == CacheStatus.CACHED) {
				for (CacheSegment nextSegment = segment.next; nextSegment != head; nextSegment = nextSegment.next) {
					cachedEnd += nextSegment.cachedSize;
					if (nextSegment.status != CacheStatus.CACHED) {
						break;
					}
				}
			}
			return cachedEnd + segment.offset;
		}
	}

	@Override
	public final long getContentLength() {
		return cachedBytes;
	}

	@Override
	public final synchronized boolean isDone() {
		// With totalLength 0 or below this holds at once.
		return cachedBytes >= totalLength;
	}

	private synchronized void startMergeThread() {
		if ((mergeThread == null) && (isEnabled()) && (url != null)) {
			mergeThread = new MergeWorker(this, "MergeThread");
			mergeThread.start();
		}
	}

	/**
	 * Moves the single head segment's file to saveDir/url, replacing any file there; true when it
	 * already had that name or the rename worked. Any exception, including head not being
	 * file-backed, sets State_Failed and gives false.
	 */
	final synchronized boolean renameCacheFile() {
		boolean bool;
		try {
			System.currentTimeMillis();
			FileCacheSegment headSegment = (FileCacheSegment) head;
			File targetFile = new File(saveDir, url);
			if (headSegment.cacheFile.equals(targetFile)) {
				bool = true;
			} else {
				if (targetFile.exists()) {
					targetFile.delete();
				}
				headSegment.releaseSegment();
				bool = headSegment.cacheFile.renameTo(targetFile);
				System.currentTimeMillis();
				if (!bool) {
					throw new IOException("renameCacheFileForDownloader file error");
				}
				headSegment.cacheFile = targetFile;
				head.status = CacheStatus.CACHED;
			}
		} catch (Exception e) {
			setState(DownloadState.State_Failed);
			bool = false;
		}
		return bool;
	}

	@Override
	public final synchronized void onStart(RangeDownloadTask task) {
		((CacheSegment) task.getTag()).status = CacheStatus.DOWNLOADING;
		long totleSize = task.getTotalSize();
		if ((totleSize != -1L) && (totleSize != totalLength)) {
			totalLength = totleSize;
			trimLastSegment(totalLength);
			loadConfig();
			notifyStarted();
		} else {
			notifyStarted();
		}
	}

	@Override
	public final synchronized void onFinish(RangeDownloadTask task) {
		if (getDownloadState() == DownloadState.State_Stop) {
			return;
		}
		CacheSegment lastSegment = (CacheSegment) task.getTag();
		lastSegment.refreshStatus();
		if (lastSegment.size == 4294967296L) {
			lastSegment.size = lastSegment.cachedSize;
		}
		loadConfig();
		if ((!isDone()) && (isEnabled())) {
			notifyProgress(lastSegment);
			onObserversChanged();
			startMergeThread();
			return;
		}
		notifyCompleted(cachedBytes);
		startMergeThread();
	}

	@Override
	public final int onData(RangeDownloadTask task, byte[] buffer, int offset, int size) {
		int toWrite = size;
		CacheSegment segment = (CacheSegment) task.getTag();
		int write;
		while (true) {
			synchronized (this) {
				if (task.getState() == TaskState.STOPPED) {
					return -1;
				}
				long restCapacity = segment.size - segment.cachedSize;
				if (restCapacity <= 0L) {
					if (toWrite != size) {
						cachedBytes += (size - toWrite);
					}
					return -1;
				}
				int minimal = toWrite < restCapacity ? toWrite : (int) restCapacity;
				write = segment.write(buffer, offset, minimal);
				if (toWrite == write) {
					if (isEnabled()) {
						cachedBytes += size;
					}
					long currentTimeMillis = System.currentTimeMillis();
					// Progress is sent at most once a second.
					if (currentTimeMillis - lastUpdateTime > 1000L) {
						lastUpdateTime = currentTimeMillis;
						notifyProgress(segment);
					}
					return size;
				}
				// -1 from write stops this task and reports -1; -2 fails the whole cache with -5.
				if (write == -1) {
					task.stop();
					notifyFailure(-1);
					return 0;
				}
				if (write == -2) {
					setState(DownloadState.State_Failed);
					notifyFailure(-5);
					return -1;
				}
				offset += write;
				toWrite -= write;
				// only part of the data was taken; wait before writing the rest
				try {
					Thread.sleep(100L);
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public final synchronized void onError(RangeDownloadTask task, int errorCode) {
		if (task.getState() == TaskState.STOPPED) {
			return;
		}
		CacheSegment lastSegment = (CacheSegment) task.getTag();
		lastSegment.refreshStatus();
		lastSegment.status = CacheStatus.ERROR;
		lastSegment.loader = null;
		CacheSegment loopSegment = head;
		int downloadingCount = 0;
		do {
			if (loopSegment.status == CacheStatus.DOWNLOADING) {
				downloadingCount++;
			}
			loopSegment = loopSegment.next;
		} while (loopSegment != head);
		if (downloadingCount == 0) {
			notifyFailure(errorCode);
			super.notifyFailureTo(lastSegment.waiters, errorCode);
		}
	}

	@Override
	protected final synchronized void notifyFailure(int errorCode) {
		this.errorCode2 = errorCode;
		super.notifyFailureTo(observers, errorCode2);
	}

	/**
	 * Sends cachedBytes as a percent of totalLength (300 of 1200 gives 25) plus this segment's
	 * available percent to each waiter not in OBSERVER mode, or once with a null observer when
	 * there are no waiters.
	 */
	private synchronized void notifyProgress(CacheSegment segment) {
		UCAssert.mustNotNull(segment);
		List waiterList = segment.waiters;
		List waiterCopy;
		synchronized (waiterList) {
			waiterCopy = new LinkedList<>(segment.waiters);
		}
		int progress = this.totalLength > 0L ? (int) (this.cachedBytes * 100L / this.totalLength) : 0;
		int realProgress = getProgressPercent(segment);
		if (waiterCopy.size() > 0) {
			for (DownloadObserver observer : (List<DownloadObserver>) waiterCopy) {
				if (!ConsumerMode.OBSERVER.equals(observer.getConsumerMode())) {
					notifyDataUpdated(observer, progress, cachedBytes, realProgress);
				}
			}
		} else {
			notifyDataUpdated(null, progress, cachedBytes, realProgress);
		}
	}

	@Override
	public final synchronized void setPaused(boolean paused) {
		super.setPaused(paused);
		findPrimaryObserver();
		loadConfig();
	}

	@Override
	public final synchronized void setNetworkLimited(boolean networkLimited) {
		super.setNetworkLimited(networkLimited);
		lastTickMillis = System.currentTimeMillis();
		onObserversChanged();
	}

	/**
	 * Attaches the observer to the segment containing offset and seeks there; -1 when no segment
	 * contains it or its mode is neither PROMOTER nor OBSERVER. A PROMOTER also drives
	 * downloading: a memory segment starts a download, an offset a file segment cannot serve
	 * splits it there, an idle segment triggers onObserversChanged, and progress is sent.
	 */
	private int readAt(DownloadObserver observer, long offset) {
		int ret = 0;
		synchronized (this) {
			UCAssert.mustNotNull(observer);
			synchronized (this) {
				CacheSegment segment = head;
				while (!segment.containsOffset(offset)) {
					segment = segment.next;
					if (segment == head) {
						segment = null;
						break;
					}
				}
				if (segment != null) {
					if (ConsumerMode.PROMOTER.equals(observer.getConsumerMode())) {
						if (segment.inMemory) {
							findPrimaryObserver();
							startSegmentDownload(segment);
							attachObserver(observer, segment);
							segment.seek(observer, offset);
						} else if ((segment.offset != offset) && (!segment.canServeAt(offset))) {
							findPrimaryObserver();
							segment = splitSegment(segment, offset);
							attachObserver(observer, segment);
							segment.seek(observer, offset);
							onObserversChanged();
						} else {
							attachObserver(observer, segment);
							segment.seek(observer, offset);
							if ((segment.status != CacheStatus.DOWNLOADING) && (segment.status != CacheStatus.CACHED)) {
								onObserversChanged();
							}
						}
						notifyProgress(segment);
					} else if (ConsumerMode.OBSERVER.equals(observer.getConsumerMode())) {
						attachObserver(observer, segment);
						segment.seek(observer, offset);
					} else {
						ret = -1;
					}
				} else {
					ret = -1;
				}
			}
		}
		return ret;
	}

	@Override
	public final boolean isRangeReady(long offset) {
		long endOffset = offset + 51200L;
		if (totalLength <= endOffset) {
			endOffset = totalLength;
		}
		synchronized (this) {
			CacheSegment currSegment = head;
			boolean startInReady = false;
			boolean endInReady = false;
			while (true) {
				if (currSegment.containsOffset(offset)) {
					startInReady = currSegment.canServeAt(offset);
					if (startInReady) {
						// walk through the cached segments up to the end offset
						do {
							if (currSegment.containsOffset(endOffset)) {
								endInReady = currSegment.canServeAt(endOffset);
								break;
							}
							if (currSegment.status != CacheStatus.CACHED) {
								break;
							}
							currSegment = currSegment.next;
						} while (currSegment != head);
					}
					break;
				}
				currSegment = currSegment.next;
				if (currSegment == head) {
					break;
				}
			}
			return (startInReady) && (endInReady);
		}
	}

	@Override
	public final long seek(DownloadObserver task, long offset) {
		UCAssert.mustNotNull(task);
		return readAt(task, offset);
	}

	/**
	 * Returns the part to download from. A disabled cache with nothing cached swaps the whole
	 * segment for a memory segment of the same range. Otherwise the segment keeps offset minus its
	 * start and a new segment takes the rest, with its own file when offset lies at least 4194304
	 * bytes beyond the data in the old file, else in that file right after the kept range;
	 * 0..10000 split at 4000 gives 4000 and 6000.
	 */
	private CacheSegment splitSegment(CacheSegment segment, long offset) {
		CacheSegment newSegment;
		UCAssert.mustOk(!segment.inMemory);
		if ((segment.cachedSize == 0L) && (!isEnabled())) {
			CacheSegment previous = head;
			while (previous.next != segment) {
				previous = previous.next;
			}
			MemoryCacheSegment memorySegment = new MemoryCacheSegment(segment.url, segment.offset, segment.size);
			previous.next = memorySegment;
			memorySegment.next = segment.next;
			newSegment = memorySegment;
			List waiterList = segment.waiters;
			List waiterCopy;
			synchronized (waiterList) {
				waiterCopy = new LinkedList<>(segment.waiters);
			}
			for (DownloadObserver observer : (List<DownloadObserver>) waiterCopy) {
				attachObserverToSegment(observer, memorySegment);
			}
		} else {
			FileCacheSegment fileSegmentA = (FileCacheSegment) segment;
			long offsetTemp = segment.offset + segment.size - offset;
			//修改了segment(A)的大小
			segment.size = (offset - segment.offset);
			if (segment.size <= segment.cachedSize) {
				segment.status = CacheStatus.CACHED;
			}
			if (isEnabled()) {
				// a split point far beyond the written data gets its own file
				if ((fileSegmentA.cacheFile.length() - fileSegmentA.fileOffset + 4194304L <= offset - fileSegmentA.offset)) {
					newSegment = new FileCacheSegment(key, offset, offsetTemp, new File(dataDir, offset + ".seg"));
				} else {
					FileCacheSegment fileSegmentB = new FileCacheSegment(key, offset, offsetTemp, fileSegmentA.cacheFile);
					fileSegmentB.fileOffset = fileSegmentA.fileOffset + segment.size;
					fileSegmentB.cachedSize = 0L;
					newSegment = fileSegmentB;
				}
			} else {
				newSegment = new MemoryCacheSegment(key, offset, offsetTemp);
			}
			newSegment.next = segment.next;
			segment.next = newSegment;
			List waiterList = segment.waiters;
			List waiterCopy;
			synchronized (waiterList) {
				waiterCopy = new LinkedList<>(segment.waiters);
			}
			for (DownloadObserver observer : (List<DownloadObserver>) waiterCopy) {
				attachObserverToSegment(observer, segment);
			}
		}
		return newSegment;
	}

	@Override
	public final synchronized boolean isPaused() {
		UCAssert.mustNotNull(primaryObserver);
		boolean flag = super.isPaused();
		if (!isEnabled()) {
			notifyFailureTo(observers, -5);
		}
		if (flag) {
			if (totalLength > 0L) {
				trimLastSegment(totalLength);
			}
			readAt(primaryObserver, 0L);
			startMergeThread();
			return true;
		}
		return flag;
	}

	/**
	 * Skipped while paused. Requests from offset + cachedSize for size - cachedSize bytes, or -1
	 * for the unknown-size placeholder; offset 1000, size 500, cachedSize 200 asks for 300 bytes
	 * from 1200. The segment becomes the task's tag, which the callbacks read back.
	 */
	private void startSegmentDownload(CacheSegment segment) {
		if ((getDownloadState() == DownloadState.State_Pause) || (getDownloadState() == DownloadState.State_Pause_NETWORKCHANGED)) {
			return;
		}
		UCAssert.mustOk(segment.loader == null);
		RangeDownloadTask segmentTask = factory.createTask(key, segment.cachedSize + segment.offset, segment.size == 4294967296L ? -1L : segment.size - segment.cachedSize);
		segmentTask.setTag(segment);
		segmentTask.setListener(this);
		segment.status = CacheStatus.DOWNLOADING;
		segment.loader = segmentTask;
		segmentTask.start();
	}

	@Override
	public final synchronized void cancel() {
		setState(DownloadState.State_Stop);
		if (head != null) {
			CacheSegment segment = head;
			do {
				segment.refreshStatus();
				segment.releaseSegment();
				segment = segment.next;
			} while (segment != head);
		}
		loadConfig();
	}

	@Override
	public final int getState() {
		return errorCode2;
	}

	/**
	 * Removes the observer from every segment's waiters, adds it once to newSegment and stores
	 * newSegment as its tag for read and findOffset.
	 */
	private void attachObserver(DownloadObserver observer, CacheSegment newSegment) {
		UCAssert.mustNotNull(observer);
		UCAssert.mustNotNull(newSegment);
		synchronized (this) {
			CacheSegment segment = head;
			do {
				segment.removeWaiter(observer);
				segment = segment.next;
			} while (segment != head);
			synchronized (newSegment.waiters) {
				if (!newSegment.waiters.contains(observer)) {
					newSegment.waiters.add(observer);
				}
				if (observer != null) {
					observer.setTag(newSegment);
				}
				return;
			}
		}
	}

	/**
	 * Treats observer.getState() as a position relative to newSegment and attaches the observer to
	 * the segment from there on that contains it; if the walk wraps back, nothing changes.
	 */
	private void attachObserverToSegment(DownloadObserver observer, CacheSegment newSegment) {
		UCAssert.mustNotNull(observer);
		UCAssert.mustNotNull(newSegment);
		long offset = newSegment.offset + observer.getState();
		CacheSegment segment = newSegment;
		while (!segment.containsOffset(offset)) {
			segment = segment.next;
			if (newSegment.equals(segment)) return;
		}
		attachObserver(observer, segment);
		segment.seek(observer, offset);
	}

	@Override
	public String toString() {
		return head.toString();
	}

	@Override
	public final void attach(DownloadObserver obser) {
		UCAssert.mustNotNull(obser);
		synchronized (this) {
			CacheSegment segment = head;
			do {
				segment.removeWaiter(obser);
				segment = segment.next;
			} while (segment != head);
		}
	}
}
