package com.MelvaLor.Public.Interface.media.proxy;

import java.nio.ByteBuffer;

/** A range of a source's data, fetched or cached, read by one consumer at a time. */
public interface SourceFragment {
    Consumer getConsumer();

    SourceFragment setConsumer(Consumer consumer);

    void open();

    void close();

    Range getRange();

    long length();

    /** The buffer to read from; {@link #afterRead()} then gives back what was read. */
    ByteBuffer beforeRead();

    int afterRead();

    boolean exhaust();

    int dataSize();

    boolean empty();

    boolean haveData();

    String brief();

    SourceInfo getSourceInfo();

    void setMaxAttempts(int max);
}
