/*
 * Holds the single SourceCacheManager, created when this holder class is first initialized.
 */
package com.MelvaLor.media.proxy;

final class SourceCacheHolder {
	static SourceCacheManager factory = new SourceCacheManager((byte) 0);
}
