package com.uc.framework.resources;

import java.util.ArrayList;
import java.util.List;

/**
 * The strict-mode check of the resources a start loads: the default list is what a start should
 * load, the current list what this start loaded. refresh compares the two: "more" are those
 * loaded beyond the default, "less" those of the default that were not loaded. The source tells
 * how the start came (a new install, the navigation or the launcher).
 */
public final class ResourceListManager {
    private static ResourceListManager instance;

    private final List<String> defaultList = new ArrayList<String>();
    private final List<String> currentList = new ArrayList<String>();
    private final List<String> moreList = new ArrayList<String>();
    private final List<String> lessList = new ArrayList<String>();
    private String source;

    private ResourceListManager() {
    }

    public static synchronized ResourceListManager getInstance() {
        if (instance == null) {
            instance = new ResourceListManager();
        }
        return instance;
    }

    public static void refresh() {
        ResourceListManager m = getInstance();
        m.moreList.clear();
        m.lessList.clear();
        for (String name : m.currentList) {
            if (!m.defaultList.contains(name)) {
                m.moreList.add(name);
            }
        }
        for (String name : m.defaultList) {
            if (!m.currentList.contains(name)) {
                m.lessList.add(name);
            }
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<String> getDefaultList() {
        return defaultList;
    }

    public List<String> getCurrentList() {
        return currentList;
    }

    public List<String> getMoreList() {
        return moreList;
    }

    public List<String> getLessList() {
        return lessList;
    }

    /** Bytes of the resources loaded beyond the default; the lists carry names only, so 0. */
    public long getTotalSize() {
        return 0L;
    }

    public void clear() {
        defaultList.clear();
        currentList.clear();
        moreList.clear();
        lessList.clear();
    }
}
