/*
 * Turns each handler report into one StatGroup of names, counts and timings, adds the current URL
 * for selected types, and flushes the single shared StatEventFactory after every second group.
 * Calls that touch the factory synchronize on it.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;
import com.MelvaLor.utils.StackInfo;

public final class HandlerStat {

	private StatEventFactory stat = null;
	private int batchCount = 0;

	private HandlerStat() {
		stat = new StatEventFactory(StatCategory.CORE_STAT, "u3xr_handler_stat");
	}

	private static HandlerStat instance = new HandlerStat();

	public static HandlerStat getInstance() {
		return instance;
	}

	/**
	 * Stays true until a non-empty StackInfo.currentUrl has been attached. While it is true, types
	 * of 2000 and above also get the URL. After that, only types of 10000 and above get it.
	 */
	private static boolean firstUrlPending = true;

	/**
	 * 报送所有类型的handler统计数据
	 */
	public void reportHandler(String sHandlerName, String sHandlerClassName,
			int nAction, int nType, String sAction, int nDuration,
			int nQueueCount, int nProcCount, int nSyncProcCount,
			int nPCCount, int nTriggerTimes, String sThreadName,
			boolean bThreadAlive) {
		StatGroup group = StatEventFactory.newGroup();

		group.putString("N", sHandlerName);
		group.putString("RN", sHandlerClassName);
		group.putInt("T", nAction);
		group.putInt("CT", nType);
		group.putString("M", sAction);
		group.putInt("TM", nDuration);
		group.putInt("SF", nQueueCount);
		group.putInt("UG", nProcCount);
		group.putInt("C", nSyncProcCount);
		group.putInt("EB", nPCCount);
		group.putInt("PID", nTriggerTimes);
		group.putString("TN", sThreadName);
		group.putInt("VI", bThreadAlive ? 1 : 0);

		// Example: once the flag is cleared, type 5000 goes to the else branch and gets an empty
		// "Url", while type 12000 still gets the URL.
		if ((firstUrlPending && nType >= 2000) || nType >= 10000) {
			String url = StackInfo.currentUrl;
			if (url != null) {
				if (!"".equals(url)) {
					firstUrlPending = false;
				}
				// A 120-character URL is stored as its first 95 characters. URLs of 96 characters
				// or fewer are stored whole.
				if (url.length() > 96) {
					group.putString("Url", url.substring(0, 95));
				} else {
					group.putString("Url", url);
				}
			} else {
				group.putString("Url", "");
			}
		} else {
			group.putString("Url", "");
		}
		synchronized (stat) {
			stat.addGroup(group);
		}

		batchCount++;
		// Calls 1 and 2 are flushed together during call 2, after which the counter starts again
		// from 0.
		if (batchCount >= 2) {
			synchronized (stat) {
				stat.flush();
			}
			batchCount = 0;
		}
	}
}
