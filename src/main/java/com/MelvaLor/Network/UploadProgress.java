package com.MelvaLor.Network;

/** One upload progress report of a LoadListener: which body part, and bytes sent of its total. */
final class UploadProgress {
    final LoadListener listener;
    int type;
    int part;
    long current;
    long total;

    UploadProgress(LoadListener listener) {
        this.listener = listener;
    }
}
