/*
 * Base class for bookmark operation results, where every hook is an empty method for subclasses to
 * override. Each instance builds a BookmarkCallbackHandler on a looper, the main looper unless
 * another is given, and that handler calls these hooks on the looper's thread.
 */
package com.uc.browser.bookmark.async;

import android.os.Looper;

import com.uc.browser.bookmark.BookmarkNode;

import java.util.ArrayList;

public abstract class BookmarkCallback {
	/**
	 * The handler keeps only a weak reference back to this callback, so the caller must hold the
	 * callback alive for hooks to run.
	 */
	BookmarkCallbackHandler handler;
	
	public BookmarkCallback() {
		handler = new BookmarkCallbackHandler(Looper.getMainLooper(), this);
	}
	
	public BookmarkCallback(Looper looper) {
		if (null == looper) {
			// A null looper falls back to the main looper, matching the no-argument constructor.
			looper = Looper.getMainLooper();
		}
		
		handler = new BookmarkCallbackHandler(looper, this);
	}
	
	protected void onRefreshed() {
	}
	
    protected void onFetched(BookmarkRequest request) {
    }
    
    protected void onFolderOpened(BookmarkRequest request) {
    }
    
    protected void onStart() {
    }
    
    protected void onPrepared() {
    }
    
    protected void onSyncFinished() {
    }
    
    protected void onSyncStarted() {
    }
    
    protected void onMoved(BookmarkRequest request) {
    }
    
    protected void onCleared() {
    }
    
    protected void onRemoved(BookmarkRequest request) {
    }
    
	protected void onDataLoaded() {
	}
	
    protected void onFailed(BookmarkRequest request) {
    }
    
    protected void onListLoaded(ArrayList result) {
    }
    
    protected void onListChanged(ArrayList result) {
    }
    
    protected void onAdded(BookmarkRequest request) {
    }
    
    protected void onUpdated(BookmarkRequest request) {
    }
    
    protected void onNodeLoaded(BookmarkNode node) {
    }
}
