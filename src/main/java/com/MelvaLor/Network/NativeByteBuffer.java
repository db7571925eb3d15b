/*
 * Java handle for a native byte buffer allocated through ByteArrayBuilder, keeping its pointer,
 * capacity and used length.
 */
package com.MelvaLor.Network;

public final class NativeByteBuffer {
    int capacity;
    int length;
    int nativePtr;

    public NativeByteBuffer(int size) {
        this.nativePtr = ByteArrayBuilder.nativeNew(size);
        this.capacity = size;
        this.length = 0;
    }

    /**
     * Wraps an existing pointer and leaves capacity at 0, so finalize never frees it; only release
     * does.
     */
    public NativeByteBuffer(int ptr, int len) {
        this.nativePtr = ptr;
        this.length = len;
    }

    @Override
    protected final void finalize() {
        if (!(this.nativePtr == 0 || this.capacity == 0)) {
            ByteArrayBuilder.nativeDelete(this.nativePtr);
        }
    }

    public final void release() {
        if (!(this.nativePtr == 0)) {
            ByteArrayBuilder.nativeDelete(this.nativePtr);
            this.nativePtr = 0;
            this.length = 0;
        }
    }
}
