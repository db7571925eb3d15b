/*
 * Carries one browser history entry as a plain mutable holder: callers fill it through setters and
 * read it back through getters, and no method checks input or keeps fields consistent with each
 * other. Fields are package-private, so classes in the same package can also read or write them
 * directly.
 */
package com.uc.browser.history;

public class HistoryItemData {
    String mUrl;
    String mName;
    /**
     * Has a setter but no getter, so code outside this package can write it but not read it.
     */
    int mLastVisitedDate;
    String mHost;
    double mVisitedCount;
    double mVisitedTime;
    boolean mInBookmark;
    /**
     * No accessor in this class; it stays 0 unless code in the same package assigns it.
     */
    int mFromType;
    String mOriginalUrl;
    /**
     * Defaults to MEDIA_TYPE_UNKNOW (0) until setMediaType is called.
     */
    int mMediaType=MEDIA_TYPE_UNKNOW;
    public static final int MEDIA_TYPE_UNKNOW=0;
    public static final int MEDIA_TYPE_VIDEO=1;

    int mUrlHashCode;
    
    public String getUrl()
    {
        return mUrl;
    }
    public String getName()
    {
        return mName;
    }
    public boolean isInBookmark()
    {
        return mInBookmark;
    }
    public String getHost()
    {
        return mHost;
    }
    public double getVisitedCount()
    {
        return mVisitedCount;
    }
    public double getVisitedTime()
    {
        // Scales the stored value by 1000: after setVisitedTime(1.5) this returns 1500.0.
        return mVisitedTime*1000;
    }
    public void setInBookmark(boolean inBookmark)
    {
        this.mInBookmark=inBookmark;
    }
    public String getOriginalUrl()
    {
        return mOriginalUrl;
    }
    public void setOriginalUrl(String s)
    {
        mOriginalUrl = s;
    }
    public void setMediaType(int i)
    {
        mMediaType = i;
    }
    public int getMediaType()
    {
        return mMediaType;
    }

    public int getUrlHashCode() {
        return mUrlHashCode;
    }

    /**
     * Stored as given; setUrl never recomputes it, so the two can disagree.
     */
    public void setUrlHashCode(int mUrlHashCode) {
        this.mUrlHashCode = mUrlHashCode;
    }
    public void setName(String name)
    {
        mName = name;
    }
    public void setUrl(String Url)
    {
        mUrl = Url;
    }
    public void setVisitedTime(double visitedTime)
    {
        mVisitedTime = visitedTime;
    }
    public void setHost(String host)
    {
        mHost = host;
    }
    public void setVisitedCount(double visitedCount)
    {
        mVisitedCount = visitedCount;
    }
    public void setLastVisitedDate(int lastVisitedDate)
    {
        mLastVisitedDate = lastVisitedDate;
    }
    /**
     * Returns a new instance on every call, with null strings, zero numbers, a false bookmark flag
     * and the unknown media type.
     */
    public static HistoryItemData getHistoryItemDataObject(){
        return new HistoryItemData();
    }
}
