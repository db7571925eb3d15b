/*
 * Holds a segment's bytes in a RingBuffer created on the first read or write, so data streams
 * through once and is not kept. A read consumes bytes and a forward seek skips them. Any other
 * seek drops the buffer contents and restarts counting from the new position. releaseSegment drops
 * the buffer and resets the counters.
 */
package com.uc.browser.mediacache;

import com.uc.browser.download.api.DownloadObserver;

public final class MemoryCacheSegment extends CacheSegment {
	private RingBuffer buffer;

	public MemoryCacheSegment(String fileUrl, long offset, long length) {
		super();
		url = fileUrl;
		super.offset = offset;
		size = length;
		readPos = 0;
		cachedSize = 0;
		inMemory = true;
		status = CacheStatus.NOT_DOWNLOAD;
	}

	private void init() {
		if (buffer == null) {
			buffer = new RingBuffer();
		}
	}

	@Override
	public final void releaseSegment() {
		buffer = null;
		readPos = 0;
		cachedSize = 0;
		status = CacheStatus.NOT_DOWNLOAD;
	}

	@Override
	public final boolean canServeAt(long p) {
		long segOffset = p - super.offset;
		// The position is taken relative to offset: with offset 1000, readPos 0 and cachedSize
		// 500, p 1000 and p 1400 pass but p 1600 does not.
		if (readPos == segOffset || (readPos <= segOffset && cachedSize > segOffset)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final int readFor(DownloadObserver observer, byte[] dest, int readSize) {
		int bytesRead;
		if (observer == null) {
			bytesRead = -2;
		} else {
			init();
			long readPoint = observer.getState();
			if (readPoint >= size) {
				bytesRead = -1;
			} else {
				long bytesAvailable = cachedSize - readPoint;
				int readSize2;
				if (bytesAvailable == 0) {
					bytesRead = 0;
				} else {
					if (readSize < bytesAvailable) {
						readSize2 = readSize;
					} else {
						readSize2 = (int) bytesAvailable;
					}
					// The ring buffer reads from its own read index, so this relies on the
					// observer's position matching that index; the count returned may be smaller
					// than requested.
					bytesRead = buffer.read(dest, readSize2);
					observer.setChunkLimit(readPoint + bytesRead);
				}
			}
		}
		return bytesRead;
	}

	@Override
	public final int seek(DownloadObserver observer, long offset) {
		int result = -2;
		if (observer != null && containsOffset(offset)) {
			long readPoint = observer.getState();
			long bufferOffset = offset - super.offset;
			if (bufferOffset == readPoint) {
				result = 0;
			} else if (bufferOffset >= readPoint && bufferOffset < cachedSize) {
				if (buffer != null) {
					buffer.skip((int) (bufferOffset - readPoint));
				}
				observer.setChunkLimit(bufferOffset);
				result = 0;

			} else {
				refreshStatus();
				// Backward seek or seek past the buffered data: the contents are discarded and
				// cachedSize restarts at the target, so later writes count from there; e.g. a seek
				// to relative position 50 sets cachedSize to 50.
				cachedSize = bufferOffset;
				observer.setChunkLimit(bufferOffset);
				if (buffer == null) {
					result = 0;
				} else {
					buffer.clear();
					result = 0;
				}
			}
		}
		return result;
	}

	@Override
	public final void refreshStatus() {
		super.refreshStatus();
		if (cachedSize >= size) {
			status = CacheStatus.CACHED;
			cachedSize = size;
		}
		status = CacheStatus.NOT_DOWNLOAD;
	}

	@Override
	public final int write(byte[] data, int offset, int maxLength) {
		init();
		long byteAvailable = size - cachedSize;
		int bytesToWrite;
		if (byteAvailable == 0) {
			// -1 means the segment is complete. Otherwise the ring buffer may take fewer bytes
			// than asked when it is full, and cachedSize grows only by what it took.
			bytesToWrite = -1;
		} else {
			bytesToWrite = maxLength;
			if (maxLength > byteAvailable) {
				bytesToWrite = (int) byteAvailable;
			}
			bytesToWrite = buffer.write(data, offset, bytesToWrite);
			cachedSize += bytesToWrite;
		}
		return bytesToWrite;
	}
}
