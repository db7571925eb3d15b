package com.MelvaLor.webkit;

import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.Public.Interface.IWebBackForwardList;

import java.util.ArrayList;

/**
 * A web view's history: the core adds entries and moves the current index; each change is told
 * to the shell's back-forward client on the UI thread (messages 135 and 136).
 */
public final class WebBackForwardList implements IWebBackForwardList {
    private final CallbackHandler callbackHandler;
    private final ArrayList<WebHistoryItem> items = new ArrayList<WebHistoryItem>();
    private int currentIndex = -1;

    WebBackForwardList(CallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public synchronized int getCurrentIndex() {
        return currentIndex;
    }

    /** null for an index out of range. */
    @Override
    public synchronized WebHistoryItem getItemAtIndex(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public synchronized int getSize() {
        return items.size();
    }

    /** A new page: the entries after the current one go, the new one becomes current. */
    @Jni
    synchronized void addHistoryItem(WebHistoryItem item) {
        while (items.size() > currentIndex + 1) {
            items.remove(items.size() - 1);
        }
        items.add(item);
        currentIndex = items.size() - 1;
        if (callbackHandler.backForwardListClient != null) {
            callbackHandler.obtainMessage(135, item).sendToTarget();
        }
    }

    @Jni
    synchronized void setCurrentIndex(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        currentIndex = index;
        if (callbackHandler.backForwardListClient != null) {
            callbackHandler.obtainMessage(136, index, 0, items.get(index)).sendToTarget();
        }
    }

    @Jni
    synchronized void removeHistoryItem(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        items.remove(index);
        if (currentIndex >= items.size() || index < currentIndex) {
            currentIndex--;
        }
    }

    /** Gives the native frame the entries and index held here, after a restore. */
    void sync(int nativeFrame) {
        restoreIndex(nativeFrame, getCurrentIndex());
    }

    private static native void restoreIndex(int nativeFrame, int index);
}
