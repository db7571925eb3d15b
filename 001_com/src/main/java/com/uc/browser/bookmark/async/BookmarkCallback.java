package com.uc.browser.bookmark.async;

import android.os.Looper;

import com.uc.browser.bookmark.BookmarkNode;

import java.util.ArrayList;

/**
 * Every callback is a no-op, so subclasses override only what they need. The handler holds this
 * weakly, so the caller must keep it referenced to receive messages.
 */
public abstract class BookmarkCallback {
	BookmarkCallbackHandler handler;
	
	public BookmarkCallback() {
		handler = new BookmarkCallbackHandler(Looper.getMainLooper(), this);
	}
	
	/**
	 * A null looper falls back to the main looper, so callbacks then run on the main thread.
	 */
	public BookmarkCallback(Looper looper) {
		if (null == looper) {
			looper = Looper.getMainLooper();
		}
		
		handler = new BookmarkCallbackHandler(looper, this);
	}
	
	public void onRefreshed() {
	}
	
    public void onFetched(BookmarkRequest request) {
    }
    
    public void onFolderOpened(BookmarkRequest request) {
    }
    
    public void onStart() {
    }
    
    public void onPrepared() {
    }
    
    public void onSyncFinished() {
    }
    
    public void onSyncStarted() {
    }
    
    public void onMoved(BookmarkRequest request) {
    }
    
    public void onCleared() {
    }
    
    public void onRemoved(BookmarkRequest request) {
    }
    
	protected void onDataLoaded() {
	}
	
    public void onFailed(BookmarkRequest request) {
    }
    
    public void onListLoaded(ArrayList result) {
    }
    
    public void onListChanged(ArrayList result) {
    }
    
    public void onAdded(BookmarkRequest request) {
    }
    
    public void onUpdated(BookmarkRequest request) {
    }
    
    public void onNodeLoaded(BookmarkNode node) {
    }
}
