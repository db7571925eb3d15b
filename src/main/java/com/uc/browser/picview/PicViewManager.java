/*
 * Contract for a picture viewer: counting and reading items, adding and removing them, current
 * path and index, title, subtitle, source and mode setters, an event listener, clearing, and
 * showing the viewer.
 */
package com.uc.browser.picview;

public interface PicViewManager {
    int getCount();

    PicItem getItemAt(int i);

    void setListener(PicViewCallback picViewCallback);

    void addItem(PicItem picItem);

    void setPath(String str);

    void setPathAndMode(String str, int i);

    void setSource(String str, String str2, String str3, String str4);

    void clearAll();

    void removeItem(PicItem picItem);

    void setTitle(String str);

    void setTitleAndMode(String str, int i);

    String getCurrentPath();

    void show();

    int getCurrentIndex();

    boolean isEmpty();

    String getSubtitle();

    String getTitle();
}
