package com.uc.browser.download;

import com.uc.util.text.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A set of string-keyed maps. removeKey drops a key from nameToObject, nameToWeakRef, its group
 * and keyToExtra.
 */
public final class DownloadTaskCache {
	int version;
    Map keyToDetail;
    Map keyToExtra;
    Map keyToGroup;
    Map groupToKeys;
    Map nameToObject;
    Map nameToWeakRef;
    ArrayList orderedKeys;
    
    private int depth;

    public DownloadTaskCache() {
        this.version = 1;
        this.depth = 0;
        this.nameToObject = new HashMap<String, Object>();
        this.nameToWeakRef = new HashMap<String, WeakReference>();
        this.keyToExtra = new HashMap<String, Object>();
        this.groupToKeys = new HashMap<String, List>();
        this.keyToGroup = new HashMap<String, String>();
        this.keyToDetail = new HashMap<String, Object>();
        this.orderedKeys = new ArrayList();
    }
	
    public final void increaseDepth() {
        this.depth++;
    }
    
    /**
     * True while depth is 0 or 1, and false after two increaseDepth calls. depth only ever grows.
     */
    public final boolean isShallow() {
        return this.depth < 2;
    }
    
    /**
     * An empty key gives null without a map lookup.
     */
    public final Object getByName(String key) {
    	return StringUtils2.isEmpty(key) ? null : this.nameToObject.get(key);
    }

    /**
     * Linear scan that matches by identity (==), not by equals. Returns the first hit in map
     * iteration order, or null. A cleared reference never matches a non-null value.
     */
    public final String getKeyByValue(Object value) {
        String key = null;
        if (value != null) {
            for (Object item : this.nameToWeakRef.entrySet()) {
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
    
    /**
     * Null when the key is empty, is absent, or its referent has been collected.
     */
    public final Object getByKey(String key) {
    	Object value;
    	if (StringUtils2.isEmpty(key)) {
    		value = null;
    	} else {
    		WeakReference reference = (WeakReference) this.nameToWeakRef.get(key);
    		value = reference == null ? null : reference.get();
    	}
    	return value;
    }
    
    public final void removeKey(String key) {
        if (!StringUtils2.isEmpty(key)) {
            this.nameToObject.remove(key);
        }
        
        if (!StringUtils2.isEmpty(key)) {
            this.nameToWeakRef.remove(key);
        }
        
        if (!StringUtils2.isEmpty(key)) {
            List keys;
            // The key leaves its group list, and the group entry is removed once that list is
            // empty. keyToGroup is cleared only when the group list was found.
            String group = StringUtils2.isEmpty(key) ? null : (String) this.keyToGroup.get(key);
            if (!StringUtils2.isEmpty(group) && (keys = (List) this.groupToKeys.get(group)) != null) {
                keys.remove(key);
                if (keys.isEmpty()) {
                    this.groupToKeys.remove(group);
                }
                this.keyToGroup.remove(key);
            }
        }
        
        if (!StringUtils2.isEmpty(key)) {
        	this.keyToExtra.remove(key);
        }
    }
}
