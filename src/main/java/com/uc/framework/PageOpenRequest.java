package com.uc.framework;

/**
 * What a request to open a page (messages 1153/1154) carries: the address or text, how and where
 * it opens, and where the request came from. Callers set the fields they know; the others keep
 * their defaults. The host reads it as the UrlLoadParams it extends (url, title, source, ...).
 */
public class PageOpenRequest extends UrlLoadParams {

    /** The kind of the request (what the handler does with it). */
    public int type;
    public int kind;
    public int msgType;
    /** Where the request came from (a source code of the statistics). */
    public int sourceType;
    public int openSource;
    public int from;
    public int openMode;
    public int openFlags;
    public int state;
    public long duration;

    public boolean foreground = true;
    public boolean isForeground = true;
    public boolean inBackground;
    public boolean openInBackground;
    public boolean isNewWindow;
    public boolean newTab;
    public boolean replaceCurrent;
    public boolean addHistory;
    public boolean useCache = true;
    public boolean useReferrer;
    public boolean forceLoad;
    public boolean forceOpen;
    public boolean keepOpen;
    public boolean allowDownload;
    public boolean allowZoom = true;
    public boolean animated;
    public boolean cancelable;
    public boolean enabled;
    public boolean visible;
    public boolean hasTitle = true;
    public boolean showTitle = true;
    public boolean showBackButton;
    public boolean fromSetting;
    public boolean outdated;
    public boolean flagged;
    public boolean flagB;
    public boolean flagD;
}
