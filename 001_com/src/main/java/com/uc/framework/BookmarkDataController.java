package com.uc.framework;

/** The controller of window type 23 (bookmark data). The first commit holds only this entry point. */
public final class BookmarkDataController extends EmptyWindowListener {
}
