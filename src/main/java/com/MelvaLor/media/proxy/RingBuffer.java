/*
 * Fixed 24576-byte circular buffer tracked by readPos, writePos and size. write copies in
 * contiguous runs and wraps writePos to 0 at capacity. Callers can instead fill the buffer from
 * prepareWrite and call flush. consumeRead books bytes read up to the buffer's position, and peak
 * keeps the largest size reached.
 */
package com.MelvaLor.media.proxy;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 环形缓冲区。
 *
 */
class RingBuffer
{
    // 曾经达到的最大数据量
    int peak = 0;
    
    int readPos = 0;
    int writePos = 0;
    int size = 0;

    ByteBuffer buffer;

    public RingBuffer()
    {
        buffer = ByteBuffer.allocate(24576);
    }
    
    public final boolean isFull()
    {
        return size == buffer.capacity();
    }
    
    public final boolean hasSpace()
    {
        return buffer.capacity() - size > 0;
    }

    int consumeRead()
    {
        int n = buffer.position() - readPos;
        readPos = buffer.position();
        size -= n;
        if (readPos == buffer.capacity()) readPos = 0;
        return n;
    }

    void flush()
    {
        advanceWrite();
    }

    /**
     * The window ends at readPos when readPos lies ahead of writePos, otherwise at capacity, so a
     * single pass never wraps.
     */
    final ByteBuffer prepareWrite()
    {
        Assertions.assertTrue(hasSpace(), "expr is false");
        ((Buffer) buffer).limit(readPos > writePos ? readPos : buffer.capacity());
        ((Buffer) buffer).position(writePos);
        return buffer;
    }

    private int advanceWrite()
    {
        int n = buffer.position() - writePos;
        writePos += n;
        size += n;
        if (writePos == buffer.capacity()) writePos = 0;
        if (size > peak) peak = size;
        return n;
    }

    /**
     * Example: with writePos 24000, readPos 1000, size 23000 and 2000 incoming bytes, 576 bytes
     * fill to the end and wrap writePos to 0, then 1000 fill up to readPos; the buffer is full and
     * 424 bytes remain in bb.
     */
    void write(ByteBuffer bb)
    {
        while (hasSpace() && bb.remaining() > 0)
        {
            prepareWrite();
            final int old;
            if (buffer.remaining() < bb.remaining())
            {
                old = bb.limit();
                ((Buffer) bb).limit(bb.position() + buffer.remaining());
            }
            else
            {
                old = 0;
            }
            buffer.put(bb);
            if (old != 0) ((Buffer) bb).limit(old);
            advanceWrite();
        }
    }
    
    @Override
    public String toString()
    {
        return "[r: " + readPos + ", w: " + writePos + ", s: " + size + "]";
    }
}
