/*
 * Splits a semicolon-separated list of key:value pairs into one StatGroup of strings and flushes
 * it at once under the given tid.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

public final class StatReporter {
	/**
	 * 字符串格式 "key1:value1;key2:value2"
	 */
	public static void report(String str, String tid) {
		StatEventFactory stat;
		// If creating the factory throws OutOfMemoryError, the report is dropped and nothing is
		// parsed.
		try {
			stat = new StatEventFactory(StatCategory.CORE_STAT, tid);
		} catch (OutOfMemoryError e) {
			return;
		}
		StatGroup group = StatEventFactory.newGroup();
		String[] argList = str.split(";");
		for (String arg : argList) {
			// Segments that do not split into exactly two parts, such as "a" or "a:b:c", are
			// skipped. "a:" splits to one element and is skipped too.
			String[] argPair = arg.split(":");
			if (argPair.length == 2) {
				group.putString(argPair[0], argPair[1]);
			}
		}
		stat.addGroup(group);
		stat.flush();
	}
}
