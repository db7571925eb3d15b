package com.MelvaLor.Public.Interface.media.proxy;

/** A media source as the proxy knows it: where it is, what kind it is and how long. */
public class SourceInfo implements Cloneable {
    public String url;
    public String userAgent;
    /** The source's identity: its etag, else its url's hash. */
    public String id;
    /** A {@link SourceType} kind; -1 until known. */
    public int type = -1;
    public long length;
    /** Where the data a player needs first (an MP4 moov box) starts; -1 if not known. */
    public long keyDataPosition = -1;

    public SourceInfo() {
    }

    public SourceInfo(String url) {
        this.url = url;
    }

    protected SourceInfo(SourceInfo other) {
        url = other.url;
        userAgent = other.userAgent;
        id = other.id;
        type = other.type;
        length = other.length;
        keyDataPosition = other.keyDataPosition;
    }

    @Override
    public SourceInfo clone() {
        return new SourceInfo(this);
    }

    public void clear() {
        url = null;
        userAgent = null;
        id = null;
        type = -1;
        length = 0;
        keyDataPosition = -1;
    }
}
