/*
 * Keeps one shared registry of ProxySource objects keyed by source url and serves as a
 * SourceFragmentFactory over it. get opens a fragment from the registered source for a range. put
 * hands a fragment back to its source, closing it when no source exists or the source refuses it.
 * removeSource unregisters a source and releases its fragments, and evictSources trims done
 * sources.
 */
package com.MelvaLor.media.proxy;

import com.MelvaLor.Public.Interface.media.proxy.Range;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragment;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragmentFactory;
import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 单例模式，源管理器的 SourceFragmentFactory 实现
 */
public final class SourceCacheManager implements SourceFragmentFactory {

	Map sources;
	Map proxyPaths;

	// used by SourceCacheHolder to create the singleton
	SourceCacheManager(byte marker) {
		this();
	}

	private SourceCacheManager() {
		sources = new HashMap();
		proxyPaths = new HashMap();
	}

	public static SourceCacheManager getInstance() {
		return SourceCacheHolder.factory;
	}

	/**
	 * 根据源 url 查找源
	 */
	final ProxySource getSource(String key) {
		return (ProxySource)sources.get(key);
	}

	/**
	 * 释放空闲的旧源
	 */
	final void evictSources() {
		// Only done sources are candidates. After sorting by lastAccessTime, oldest first, all but
		// the last two are removed outright: with five done sources the three oldest go, and the
		// two newest face the idle check below.
		List agedSrcList = new ArrayList();
		for (Map.Entry entry : (Set<Map.Entry>) sources.entrySet()) {
			ProxySource tmpSource = (ProxySource) entry.getValue();
			if (tmpSource.isDone()) {
				agedSrcList.add(new SourceAge(this, tmpSource));
			}
		}
		SourceAge agedSrcArray[];
		if (agedSrcList.size() < 0) {
			return;
		}
		agedSrcArray = new SourceAge[agedSrcList.size()];
		agedSrcList.toArray(agedSrcArray);
		Arrays.sort(agedSrcArray);
		long currTime = System.currentTimeMillis();
		ProxySource tarSource;
		int i;
		// keep at most the two most recently used idle sources
		for (i = 0; i < agedSrcArray.length - 2; i++) {
			tarSource = (agedSrcArray[i]).source;
			new StringBuilder("源管理器满，删除最旧的空闲源：").append(tarSource);
			ProxyLog.logWarn();
			removeSource(tarSource);
		}

		// A remaining source goes only when it has been idle for 300000 ms (five minutes) or more.
		// The ascending order lets the loop stop at the first recent one.
		for (; i < agedSrcArray.length + 0; i++) {
			tarSource = (agedSrcArray[i]).source;
			if (currTime - tarSource.lastAccessTime < 300000L) {
				break;
			}
			new StringBuilder("源空闲很久了，删除它：").append(tarSource);
			ProxyLog.logWarn();
			removeSource(tarSource);
		}
	}

	/**
	 * 销毁源
	 */
	final void removeSource(ProxySource src) {
		// Unregisters the source before releasing it. Busy fragments are then aborted and idle
		// ones destroyed, so their outcomes reach the source's stats.
		sources.remove(src.info.url); 
		if (!ProxyUtils.isEmpty(src.info.proxyUrl)) {
			proxyPaths.remove(src.info.proxyUrl);
		}
		src.destroyed = true;
		String s = src.proxyPath;
		new StringBuilder().append(src.name).append(" 被销毁，忙源片段/空闲源片段 各自的数量：")
				.append(src.busyList.size()).append("/").append(src.idleList.size()).append(", ").append(src.info);
		ProxyLog.logDebug();
		src.releaseBusy();
		src.releaseIdle();
	}

	@Override
	public final void check() {
	}

	@Override
	public final void put(SourceFragment fragment) {
		ProxySource src = getSource(fragment.getSourceInfo().url);
		if (src == null || !src.recycleFragment(fragment)) {
			fragment.close();
		}
	}

	@Override
	public final SourceFragment get(SourceInfo info, Range range) {
		ProxySource src = getSource(info.url);
		if (src == null) {
			return null;
		} else {
			return src.open(range);
		}
	}

	@Override
	public final SourceInfo query(String s) {
		return null;
	}

}
