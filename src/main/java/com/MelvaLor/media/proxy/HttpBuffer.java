package com.MelvaLor.media.proxy;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * The ring behind one fragment. It keeps the fragment's dataRange start in step with the bytes it
 * holds.
 */
final class HttpBuffer extends RingBuffer {

    HttpBuffer(HttpSourceFragment sourceFragment) {
        owner = sourceFragment;
    }

    // 丢弃 outRange 起点之前的数据，并把 dataRange 起点推进到 outRange 起点
    final void advanceWrite() {
        // Drop data before outRange.start. For example, dataRange.start 0, outRange.start 300 and
        // size 1000 give size 700, with readPos moved 300 and wrapped at capacity.
        if (owner.dataRange.start < owner.outRange.start) {
            // If every buffered byte lies before outRange.start, the ring is emptied and
            // dataRange.start moves past the bytes dropped.
            if (size + owner.dataRange.start <= owner.outRange.start) {
                owner.dataRange.start += size;
                ((Buffer) buffer).clear();
                size = 0;
                writePos = 0;
                readPos = 0;
                peak = 0;
            } else {
                int removed = (int) (owner.outRange.start - owner.dataRange.start);
                Assertions.assertTrue(removed <= size, "expr is false");
                size -= removed;
                if (size == 0) {
                    writePos = 0;
                    readPos = 0;
                } else {
                    readPos += removed;
                    if (readPos >= buffer.capacity()) {
                        readPos -= buffer.capacity();
                    }
                }
                owner.dataRange.start = owner.outRange.start;
            }
        }
    }

    /**
     * isFull2 and hasSpace2 are exact complements at the same threshold.
     */
    final boolean isFull2() {
        return size >= 22118;
    }

    final boolean hasSpace2() {
        return size < 22118;
    }

    /** Whether the fragment has received all of its data range. */
    final boolean isDone() {
        return owner.isDataComplete();
    }

    /** Drops what lies before a reused fragment's new outRange. */
    final void releaseBusy() {
        advanceWrite();
    }

    private void notifyAndReschedule() {
        if (owner.isDataComplete()) {
            ProxyLog.logWarn();
            owner.close();
        }
        boolean dataReady = size > 0;
        if (owner.consumer != null && dataReady) {
            owner.consumer.onDataReady();
        }
        if (owner.channel != null && owner.selectionKey != null) {
            if (isFull2()) {
                ProxyHolder.service.addPending(owner);
            }
        }
    }

    @Override
    void write(ByteBuffer byteBuffer) {
        // Stops when the ring is full. Leftover bytes stay in the caller's buffer.
        while (byteBuffer.hasRemaining() && hasSpace()) {
            super.write(byteBuffer);
            advanceWrite();
        }
        notifyAndReschedule();
    }

    @Override
    void flush() {
        super.flush();
        advanceWrite();
        notifyAndReschedule();
    }

    @Override
    public int consumeRead() {
        int count = super.consumeRead();
        // A read advances both ranges by the same count.
        owner.dataRange.start += count;
        owner.outRange.start += count;

        // Leftover header-read body bytes are drained before any new network read.
        if (owner.requestBuffer.hasRemaining()) {
            while (owner.requestBuffer.hasRemaining() && hasSpace()) {
                super.write(owner.requestBuffer);
            }
            if (owner.channel != null && owner.selectionKey != null) {
                if (isFull2()) {
                    ProxyHolder.service.addPending(owner);
                }
            }
        } else if (!owner.isDataComplete() && hasSpace2()) {
            if (owner.channel != null) {
                if (owner.selectionKey == null) {
                    ProxyHolder.service.addPending(owner);
                }
            } else if (!owner.isRetryExhausted()) {
                try {
                    ProxyLog.logDebug();
                    owner.connect();
                    ProxyHolder.service.addConsumer(owner);
                } catch (Exception e) {
                    // Counted and reported as the service's tick does with a failed connect, an
                    // unresolved host included.
                    owner.onError(e);
                }
            }
        }
        return count;
    }

    final HttpSourceFragment owner;
}
