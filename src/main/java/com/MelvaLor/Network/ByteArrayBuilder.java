/*
 * Collects incoming bytes in a FIFO queue of natively allocated NativeByteBuffer chunks. append
 * fills the last chunk before it starts a new one, poll hands whole chunks to a consumer in order,
 * and clear releases whatever is left. Every public method synchronizes on the builder, so appends
 * and polls from different threads do not interleave.
 */
package com.MelvaLor.Network;

import java.util.LinkedList;

public class ByteArrayBuilder {
    private LinkedList<NativeByteBuffer> chunks = new LinkedList();

    static native void nativeCopy(int address, byte[] data, int offset, int length);

    static native void nativeDelete(int address);

    static native byte[] nativeGet(int address, int length);

    static native int nativeNew(int size);

    public final synchronized void append(byte[] data, int offset, int count) {
        int remaining = count;
        while (remaining > 0) {
            NativeByteBuffer chunk;
            if (this.chunks.isEmpty()) {
                chunk = newChunk(remaining);
                this.chunks.addLast(chunk);
            } else {
                chunk = this.chunks.getLast();
                // A new chunk is started only when the last one is full; a partly filled chunk is
                // topped up first.
                if (chunk.length == chunk.capacity) {
                    chunk = newChunk(remaining);
                    this.chunks.addLast(chunk);
                }
            }
            // For example, appending 10000 bytes to an empty builder makes one 10000-byte chunk
            // and copies everything in one pass. A later 100-byte append finds that chunk full and
            // opens an 8192-byte chunk, which leaves 8092 bytes of room for the appends after it.
            int min = Math.min(remaining, chunk.capacity - chunk.length);
            nativeCopy(chunk.nativePtr + chunk.length, data, offset, min);
            chunk.length += min;
            offset += min;
            remaining -= min;
        }
    }

    public final synchronized NativeByteBuffer poll() {
        return this.chunks.isEmpty() ? null : this.chunks.removeFirst();
    }

    /**
     * Chunks are at least 8192 bytes, so many small appends share a chunk instead of each
     * allocating its own.
     */
    private static NativeByteBuffer newChunk(int size) {
        if (size < 8192) {
            size = 8192;
        }
        return new NativeByteBuffer(size);
    }

    public final synchronized boolean isEmpty() {
        return this.chunks.isEmpty();
    }

    public final synchronized void clear() {
        // Each chunk is removed from the queue before it is released, so the builder never keeps a
        // released chunk.
        NativeByteBuffer chunk = poll();
        while (chunk != null) {
            chunk.release();
            chunk = poll();
        }
    }
}
