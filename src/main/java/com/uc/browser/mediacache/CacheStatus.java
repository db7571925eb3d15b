/*
 * Download state of a cache segment, kept in CacheSegment.status and printed by toString.
 */
package com.uc.browser.mediacache;

public enum CacheStatus {
	ERROR, NOT_DOWNLOAD, DOWNLOADING, CACHED;
}
