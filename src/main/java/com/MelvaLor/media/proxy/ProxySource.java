/*
 * Manages one media source and the HTTP fragments that read it. obtainFragment reuses an idle
 * fragment covering the request or creates one, open marks it busy, and recycleFragment returns it
 * to a pool of at most three or destroys it. An unknown type (-1) waits at status 0 until start
 * launches a SourceParser, while a known type starts at status 2 and prefetches. Listeners added
 * before the type is known are kept by weak reference.
 */
package com.MelvaLor.media.proxy;

import com.MelvaLor.Public.Interface.media.proxy.Range;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragment;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragmentFactory;
import com.MelvaLor.Public.Interface.media.proxy.SourceType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 源，负责管理 HTTP 源片段的申请、使用、归还
 */
public final class ProxySource {

    /**
     * Shared by all sources to number them. The constructor pre-increments it, so the first source
     * is named SRC1 and gets proxyPath media.proxy.SRC1.
     */
    private static int sequence;
    String name;
    String proxyPath;
    MediaSourceInfo info;
    ParseStats stats;
    /** 源的状态：类型未知时为 0，开始解析时为 1，类型已知时为 2 */
    int status;
    boolean destroyed;
    /** When the parser last found the source's type and length. */
    long parsedTime;
    /** The parser of a source whose type is being found; null once it is done. */
    SourceParser parser;
    long createTime = 0;
    long lastAccessTime;
    int phase;

    static 
    {
        Assertions.assertTrue(true, "expr is false");
    }

    private static int liveCount = 0;
    /**
     * Cap on idleList. recycleFragment destroys the oldest idle fragment before adding one to a
     * full pool.
     */
    private static final int MAX_IDLE_COUNT = 3;
    private static final int PHASE_NONE = 0;
    static final int PHASE_SOURCE = 1;

    /** HSF in-use list */
    List busyList;
    /** idle HSF pool, used for reuse */
    List idleList;
    List listeners;
    /**
     * Fragment from the shell factory. While it is set, prefetch returns at once; releasePrefetch
     * hands it back and clears it.
     */
    SourceFragment prefetchFragment;

    final void addListener(SourceInfoListener listener) {
    	// Status above 1 means the type is known, so the listener gets info right away instead of
    	// being stored.
    	if (status > 1) {
    		listener.onSourceInfo(info);
    	} else {
    		new StringBuilder("add ProxyService.SourceInfoListener ").append(listener);
    		ProxyLog.logWarn();
    		listeners.add(new WeakReference(listener));
    	}
    }

    final void addBusy(HttpSourceFragment fragment) {
        busyList.add(fragment);
        new StringBuilder().append(fragment.brief()).append(" enter busy, busy HSF count ").append(busyList.size());
        ProxyLog.logDebug();
    }

    private HttpSourceFragment obtainFragment(Range range) {
    	// Requires status 2 or more; a source still at 0 or 1 throws AssertionError.
    	Assertions.assertTrue(status >= 2, "expr is false");
        // With fragments disabled nothing is created and null is returned, which open passes on
        // without marking anything busy.
        if (ProxyConfig.fragmentConfig.isEnabled()) {
        	lastAccessTime = System.currentTimeMillis();
            if(isDone())
            {
                ProxyLog.logWarn();
            }
            // Rejects empty ranges, a start at or past the length, and a finite end past the
            // length; Long.MAX_VALUE means open-ended. With length 1000, [0, MAX) becomes [0,
            // 1000) below, while [1000, 2000) throws.
            if(range.start >= range.end || range.start >= info.length || range.end != 0x7fffffffffffffffL && range.end > info.length)
            {
                throw new RuntimeException((new StringBuilder()).append("get SourceFragment by range ").append(range).append(" failure, source length ")
                        .append(info.length).toString());
            }
            if(range.end == 0x7fffffffffffffffL)
                range.end = info.length;
            // Takes the first idle fragment covering the range. Returning right after
            // idleList.remove keeps the iterator from being advanced over the changed list.
            for(Iterator iterator1 = idleList.iterator(); iterator1.hasNext();)
            {
                HttpSourceFragment fragment1 = (HttpSourceFragment)iterator1.next();
                if (fragment1.isInDataRange(range))
                {
                    new StringBuilder("取出空闲源片段 ").append(fragment1.brief())
                            .append(", range ").append(range);
                    ProxyLog.logWarn();
                    idleList.remove(fragment1);
                    Assertions.assertFalse(range.empty());
                    Assertions.assertTrue(fragment1.isInDataRange(range), "expr is false");
                    fragment1.outRange.assign(range);
                    if(fragment1.outRange.end > fragment1.dataRange.end)
                        fragment1.outRange.end = fragment1.dataRange.end;
                    if (fragment1.owner != null) {
                    	fragment1.owner.releaseBusy();
                    }
                    return fragment1;
                }
            }

            new StringBuilder("需要创建新的源片段, range ").append(range);
            ProxyLog.logWarn();
            return new HttpSourceFragment(name, info, range);
        } else {
            ProxyLog.logWarn();
            return null;
        }
	}

    /**
     * Runs only for an unknown type at status 0 or -1, so a call while parsing (1) or after it (2)
     * does nothing. The parser is stored in the field before open runs.
     */
    final void start() {
    	if (info.type == -1 && (status == 0 || status == -1)) {
	        status = 1;
	        lastAccessTime = createTime = System.currentTimeMillis();
	        (parser = new SourceParser(this)).open();
    	}
    }

    /**
     * 预加载
     */
    final void prefetch() {
    	if (prefetchFragment != null)
    		return;
    	
        if (info.type != -1 && !SourceType.isM3U8(info.type)) {
            if (info.keyDataPosition < info.length) {
                // Key data within the first 24576 bytes is fetched from the start. keyDataPosition
                // 10000 gives start 0, while 100000 gives start 100000.
                long s = info.keyDataPosition <= 24576 ? 0L : info.keyDataPosition;
                Range range = new Range(s);
                if (range.end > info.length)
                    range.end = info.length;
                new StringBuilder("发起预加载，位置 ").append(range)
                        .append(", 关键数据位置：").append(info.keyDataPosition);
                ProxyLog.logDebug();
                if (ProxyConfig.shellConfig.isEnabled()) {
                	SourceFragmentFactory factory = SourceFragmentFactory.Factory.getShellFactory();
                	if (factory != null) {
                		prefetchFragment = factory.get(info, range);
                		if (prefetchFragment != null) {
                			prefetchFragment.open();
                		}
                	}
                }
                // Without a shell fragment, an HTTP prefetch happens only for a start past zero,
                // so prefetching from 0 depends on the shell factory.
                if (prefetchFragment == null && range.start > 0) {
                    HttpSourceFragment fragment = obtainFragment(range);
                    if (fragment != null) {
                        fragment.open();
                        // keep the fragment in the idle pool for the next request
                        recycleFragment(fragment);
                    }
                }
            }
        }
    }

    final void releaseBusy() {
        List curList;
        // busyList is swapped for a new empty list before the old entries are aborted one by one
        // from the front, so the field never points at the list being emptied.
        for (curList = busyList, busyList = new ArrayList(); curList != null && curList.size() > 0; curList.remove(0)) {
        	((HttpSourceFragment)curList.get(0)).abort();
        }
    }

    final void releaseIdle() {
        List curList;
        // Uses the same swap as releaseBusy, but each idle fragment goes through destroyFragment,
        // so it is counted in stats before it is aborted.
        for (curList = idleList, idleList = new ArrayList(MAX_IDLE_COUNT); curList != null && curList.size() > 0; curList.remove(0)) {
        	destroyFragment((HttpSourceFragment)curList.get(0));
        }
    }

    final boolean isDone() {
    	return phase == PHASE_NONE;
    }

    /** A parsed source still in use starts prefetching its key data, as a known one does. */
    final void activate() {
        if (!isDone()) {
            prefetch();
        }
    }

    final void releaseParser() {
        parser = null;
    }

    final void releasePrefetch() {
        if (prefetchFragment != null) {
        	new StringBuilder("把预加载用的 SF(").append(prefetchFragment).append(") 还给 Shell SFF");
        	ProxyLog.logDebug();
        	SourceFragmentFactory.Factory.getShellFactory().put(prefetchFragment);
        	prefetchFragment = null;
        }
    }

    ProxySource(MediaSourceInfo sourceInfo) {
        busyList = new ArrayList();
        idleList = new ArrayList(MAX_IDLE_COUNT);
        listeners = new ArrayList();
        destroyed = false;
        phase = PHASE_SOURCE;
        stats = new ParseStats();
        ++liveCount;
        name = (new StringBuilder("SRC")).append(++sequence).toString();
        proxyPath = (new StringBuilder("media.proxy.")).append(name).toString();
        new StringBuilder("创建源：").append(name)
        		.append(" / ").append(liveCount).append(" / ").append(sourceInfo);
        ProxyLog.logWarn();
        info = sourceInfo;
        // An unknown type waits at status 0 for start. A known type is ready at status 2 and
        // prefetches at once, which needs info assigned first.
        if (info.type == -1) {
        	status = 0;
        } else {
        	status = 2;
        	prefetch();
        }
    }

    /**
     * Returns false only for a fragment that is not an HttpSourceFragment, which
     * SourceCacheManager.put then closes. The fragment must have no consumer left.
     */
    final boolean recycleFragment(SourceFragment fragment) {
    	boolean recycleResult = false;
        if (fragment instanceof HttpSourceFragment) {
            HttpSourceFragment httpFragment = (HttpSourceFragment)fragment;
            lastAccessTime = System.currentTimeMillis();
            Assertions.assertNull(httpFragment.getConsumer());
            if(SourceType.isM3U8(info.type))
            {
                ProxyLog.logWarn();
                destroyFragment(httpFragment);
            } else
            {
                if(httpFragment.exhaust())
                {
                    new StringBuilder("释放源片段, 它的数据已耗尽! ")
                            .append(httpFragment.toString());
                    ProxyLog.logWarn();
                    destroyFragment(httpFragment);
                } else
                {
                    // The pool is first-in first-out: with three idle fragments, the one at index
                    // 0 is destroyed to make room.
                    if(idleList.size() >= MAX_IDLE_COUNT)
                    {
                        HttpSourceFragment oldFragment = (HttpSourceFragment)idleList.remove(0);
                        new StringBuilder("放弃源片段，空闲源片段池已满! ")
                        		.append(oldFragment.toString());
                        ProxyLog.logWarn();
                        destroyFragment(oldFragment);
                    }
                    new StringBuilder("添加源片段到空闲源片段池. ")
                    		.append(httpFragment);
                    ProxyLog.logWarn();
                    idleList.add(httpFragment);
                    busyList.remove(httpFragment);
                    new StringBuilder().append(httpFragment.brief()).append(" enter idle, busy HSF count ").append(busyList.size());
                    ProxyLog.logDebug();
                }
            }
            recycleResult = true;
        }
        return recycleResult;
     }

    @Override
    protected final void finalize() {
        liveCount--;
        new StringBuilder("*** finalize, remain ").append(liveCount).append(" ***");
        ProxyLog.logDebug();
    }

    @Override
    public final String toString() {
    	return name + "(" + info.toString() + ")";
    }
    
    final HttpSourceFragment open(Range range) {
		HttpSourceFragment fragment = obtainFragment(range);
		if (fragment != null) {
			addBusy(fragment);
		}
		return fragment;
	}
    
    private void destroyFragment(HttpSourceFragment fragment) {
    	// A failed fragment counts as restored if its header had arrived and as an error if not; a
    	// fragment that did not fail counts as ok. A switch count above one also adds a reuse,
    	// whatever the outcome.
    	if (fragment.status.failed) {
    		if (fragment.status.headerReceived) {
    			stats.hsfErrRestore++;
    		} else {
    			stats.hsfErr++;
    		}
    	} else {
    		stats.hsfOk++;
    	}
    	if (fragment.status.switchCount > 1) {
    		stats.hsfReuse++;
    	}
    	fragment.abort();
    	if (busyList.remove(fragment)) {
    		new StringBuilder().append(fragment.brief()).append(" was destroied, busy HSF count ").append(busyList.size());
    		ProxyLog.logDebug();
    	}
	}
    
}
