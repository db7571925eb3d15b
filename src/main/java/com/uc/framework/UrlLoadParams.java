package com.uc.framework;

/**
 * A request to load a url, handed to the window host with the load messages (1153, 1154, 1159).
 * The code builds it under several names (LoadUrlParams, PageRequest, OpenUrlRequest, ...): each
 * of those extends this class, so the host reads any of them as this one.
 */
public class UrlLoadParams {
    public String url;
    /** Page data to show instead of loading url, with its type and encoding. */
    public String data;
    public String mimeType;
    public String encoding;
    public String referrer;
    /** Take the current page's url as the referrer. */
    public boolean useCurrentReferrer;
    public String title;
    public String text;
    /** Where the request comes from (the address box, a bookmark, ...), for stats and handling. */
    public int source;
    public int entryType;
    public int entrySource;
    public int requestType;
    public int openType;
    public int windowType;
    public boolean fromUser;
    public boolean external;
    public boolean newWindow;
    public boolean openInNewWindow;
    /** Open behind the current window. */
    public boolean background;
    public boolean showOpenAnimation;
    public boolean reuseHomePage;
    public boolean limitWindowCount;
    public boolean markSelected;
    public boolean ignoreHistory;
    public boolean hideToolbar;
    public boolean recordHistory = true;
    /** The window to load in; null means the host picks one. */
    public Object targetWindow;
}
