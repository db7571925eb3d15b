/*
 * Per-url record kept by SegmentCacheFactory: the live fragments, newest first, and the source's
 * total length, which createTask passes on.
 */
package com.uc.browser.mediacache;

import java.util.LinkedList;

/**
 * url 信息
 *
 */
final class UrlEntry {
	public LinkedList<CachedFragment> fragments = new LinkedList<CachedFragment>();
	public long length;
}
