/*
 * Holds per-id download state in string-keyed maps: request objects, weakly held window objects
 * and pre-scan timers. It also keeps a two-way link between ids and a group key, where idToUrl
 * gives each id's group and urlToIds gives each group's list of ids. Lookups treat a key that
 * StringUtils2.isEmpty accepts as absent and return null for it.
 */
package com.uc.browser.download;

import com.uc.util.text.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A set of string-keyed maps. remove drops a key from requests, webWindows, its group
 * and timers.
 */
public final class DownloadTaskCache {
	int nextId;
    Map md5Cache;
    Map timers;
    Map idToUrl;
    Map urlToIds;
    Map requests;
    /**
     * Values are WeakReferences, so a window object can be collected while its key is still
     * listed, and readers then get null for it.
     */
    Map webWindows;
    ArrayList scanRecords;
    
    /**
     * Counts increaseDepth calls; isShallow is true only for counts 0 and 1, so it turns false
     * after the second call.
     */
    private int depth;

    public DownloadTaskCache() {
        this.nextId = 1;
        this.depth = 0;
        this.requests = new HashMap<String, Object>();
        this.webWindows = new HashMap<String, WeakReference>();
        this.timers = new HashMap<String, Object>();
        this.urlToIds = new HashMap<String, List>();
        this.idToUrl = new HashMap<String, String>();
        this.md5Cache = new HashMap<String, Object>();
        this.scanRecords = new ArrayList();
    }
	
    public final void increaseDepth() {
        this.depth++;
    }
    
    public final boolean isShallow() {
        return this.depth < 2;
    }
    
    public final Object getByName(String key) {
    	return StringUtils2.isEmpty(key) ? null : this.requests.get(key);
    }

    /**
     * Scans the map and compares each referent by identity (==), not equals. It returns the first
     * matching key, or null for a null value, a cleared reference or no match. If several keys
     * hold the same object, which one is returned depends on HashMap iteration order.
     */
    public final String findIdByWindow(Object value) {
        String key = null;
        if (value != null) {
            for (Object item : this.webWindows.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                String entryKey = (String) entry.getKey();
                WeakReference weakRef = (WeakReference) entry.getValue();
                if (weakRef != null && weakRef.get() == value) {
                    key = entryKey;
                    break;
                }
            }
        }
        return key;
    }
    
    public final Object getScanTarget(String key) {
    	Object value;
    	if (StringUtils2.isEmpty(key)) {
    		value = null;
    	} else {
    		WeakReference reference = (WeakReference) this.webWindows.get(key);
    		// A cleared reference reads as null, the same as a missing key.
    		value = reference == null ? null : reference.get();
    	}
    	return value;
    }
    
    /** The pre-scan timer kept for an id, or null. */
    public final Object getTimer(String key) {
        return StringUtils2.isEmpty(key) ? null : this.timers.get(key);
    }

    /**
     * An empty key leaves every map untouched. md5Cache and scanRecords are not changed by this
     * method.
     */
    public final void remove(String key) {
        if (!StringUtils2.isEmpty(key)) {
            this.requests.remove(key);
        }
        
        if (!StringUtils2.isEmpty(key)) {
            this.webWindows.remove(key);
        }
        
        if (!StringUtils2.isEmpty(key)) {
            List keys;
            // The key leaves its group list, and the group entry is removed once that list is
            // empty. idToUrl is cleared only when the group list was found.
            String group = StringUtils2.isEmpty(key) ? null : (String) this.idToUrl.get(key);
            if (!StringUtils2.isEmpty(group) && (keys = (List) this.urlToIds.get(group)) != null) {
                keys.remove(key);
                if (keys.isEmpty()) {
                    this.urlToIds.remove(group);
                }
                this.idToUrl.remove(key);
            }
        }
        
        if (!StringUtils2.isEmpty(key)) {
        	this.timers.remove(key);
        }
    }
}
