/*
 * Pairs a ProxySource with its manager so evictSources can sort done sources by lastAccessTime,
 * oldest first.
 */
package com.MelvaLor.media.proxy;

final class SourceAge implements Comparable {

	final SourceCacheManager factory;
    ProxySource source;
    
    @Override
    public final int compareTo(Object o) {
    	SourceAge sa = (SourceAge)o;
    	return (int)(source.lastAccessTime - sa.source.lastAccessTime);
    }

    SourceAge(SourceCacheManager sfFactory, ProxySource proxySource) {
    	factory = sfFactory;
    	source = proxySource;
    }
}
