package com.MelvaLor.media.proxy;

/**
 * Selector-loop callbacks for one registered channel. checkTimeout gets the current time in ms.
 */
interface SelectorHandler
{
    void onOpen();

    void onReadable();

    void onWritable();

    void onError(Exception e);

    void checkTimeout(long now);

    void updateInterest();
}
