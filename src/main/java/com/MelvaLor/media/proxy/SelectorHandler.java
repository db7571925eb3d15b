/*
 * Callbacks for a handler of a selectable channel: open, read and write readiness, errors, timeout
 * checks and interest refresh.
 */
package com.MelvaLor.media.proxy;

interface SelectorHandler
{
    void onOpen() throws java.io.IOException;

    void onReadable() throws java.io.IOException;

    void onWritable() throws java.io.IOException;

    void onError(Exception e);

    void checkTimeout(long now) throws java.io.IOException;

    void updateInterest();
}
