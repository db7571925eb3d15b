package com.MelvaLor.Network;

import java.util.ArrayList;

/** The body chunks of a response being cached, held until the entry is written to its file. */
final class CacheResponseInfo {
    long size;
    final ArrayList<NativeByteBuffer> chunks = new ArrayList<NativeByteBuffer>();

    /** Writes the chunks in order to the open file; false at the first failed write. */
    final boolean writeTo(int fd) {
        for (NativeByteBuffer chunk : this.chunks) {
            if (!CacheManager.writeFile(fd, chunk.nativePtr, chunk.length)) {
                return false;
            }
        }
        return true;
    }

    /** Frees the chunks. */
    final void release() {
        for (NativeByteBuffer chunk : this.chunks) {
            chunk.release();
        }
        this.chunks.clear();
        this.size = 0;
    }
}
