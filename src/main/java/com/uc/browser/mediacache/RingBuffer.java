/*
 * Fixed-size circular byte buffer with one read index and one write index; all public methods are
 * synchronized on the instance. Equal indices mean empty. While the write index is behind the read
 * index, a write stops one byte short of it. The write index wraps to 0 only when the read index
 * is above 0.
 */
package com.uc.browser.mediacache;

public final class RingBuffer {
	private byte[] buffer;
	private int capacity = 0x200000;
	private int readPos = 0;
	private int writePos = 0;

	public RingBuffer() {
		// The constructor replaces the field's default value, so each buffer holds 0x400000 bytes
		// (4 MiB).
		capacity = 0x400000;
		buffer = new byte[capacity];
	}

	private int readChunk(byte[] dest, int i, int num) {
		int toRead = writePos - readPos;
		if (toRead < num) {
			num = toRead;
		}
		System.arraycopy(buffer, readPos, dest, i, num);
		readPos += num;
		return num;
	}

	public final synchronized int read(byte[] dest, int wanted) {
		int received = 0;
		if (writePos > readPos) {
			received = readChunk(dest, 0, wanted);
		} else if (writePos < readPos) {
			// Wrapped data: with readPos at capacity - 100, writePos 50 and wanted 120, 100 bytes
			// come from the tail and 20 from the head, and 120 is returned.
			int toEnd = capacity - readPos;
			if (toEnd >= wanted) {
				System.arraycopy(buffer, readPos, dest, 0, wanted);
				readPos += wanted;
				if (readPos == capacity) {
					readPos = 0;
				}
				received = wanted;
			} else {
				System.arraycopy(buffer, readPos, dest, 0, toEnd);
				readPos = 0;
				int rest = wanted - toEnd;
				received = toEnd + readChunk(dest, 0 + toEnd, rest);
			}
		}
		return received;
	}

	public final synchronized int write(byte[] src, int start, int wanted) {
		int last = 0;
		if (writePos >= readPos) {
			int toEnd = capacity - writePos;
			if (toEnd >= wanted) {
				last = wanted;
			} else if (toEnd > 0) {
				System.arraycopy(src, start, buffer, writePos, toEnd);
				writePos += toEnd;
				int remaining = wanted - toEnd;
				last = toEnd + write(src,(
								start + toEnd),remaining);
				return last;
			} else {
				// At the end of the array with readPos 0 there is no room to wrap into, so the
				// write returns 0.
				if (readPos > 0) {
					writePos = 0;
					last = write(src, start, wanted);
				}
				return last;
			}
		} else {
			last = readPos - writePos - 1;
			if (wanted < last) {
				last = wanted;
			}
		}
		System.arraycopy(src, start, buffer, writePos, last);
		writePos += last;
		return last;
	}

	public final synchronized void clear() {
		readPos = 0;
		writePos = 0;
	}

	public final synchronized void skip(int wanted) {
		readPos += wanted;
		if (readPos >= capacity) {
			readPos += -capacity;
		}
	}
}
