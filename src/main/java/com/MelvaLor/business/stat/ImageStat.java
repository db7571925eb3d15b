/*
 * One shared instance holds public image counters, a histogram StatGroup and a StatEventFactory
 * for records. commit calls histogram.commit and records.flush together on every 18th call.
 * createRecord gives each int id a short time-based string and caches it in idMap, so a repeated
 * id always gets the same string.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ImageStat {

	private static ImageStat instance = new ImageStat();
	
	public static ImageStat getInstance() {
		return instance;
	}

	public int[] imageSize = new int[2];
	public Set reportedPages = new HashSet();
	public int imageCount = 0;
	public int pageCount = 0;
	public int samePageCount = 0;
	public int lastPageId = 0;
	public StatGroup histogram = new StatGroup(StatCategory.CORE_STAT, "core_img_stat");

	private int flushCounter = 0;
	public StatEventFactory records = new StatEventFactory(StatCategory.CORE_STAT, "u3xr_img2", "i");
	
	private ImageStat(){

	}

	public final void commit() {
		flushCounter += 1;
		if (flushCounter >= 18) {
			histogram.commit();
			records.flush();
			flushCounter = 0;
		}
	}

	private Map idMap = new HashMap();
	
	public StatGroup createRecord(int id) {
		if (!idMap.containsKey(id)) {
			long tick = System.currentTimeMillis() / 100L % 100000000L;	// 时间单位为百毫秒
			String idAsStr = new String();
			// Base-62 digits are produced least significant first and prepended. For example, tick
			// 12345 gives 7, then 199 gives D, then 3, for "3D7". A tick of 0 still gives "0",
			// because the loop body runs before the break test.
			for (;;) {
				long r = tick % 62;	// 编码为 [0-9A-Za-z](62)
				char c;
				if (r >= 36) {
					c = (char)((r - 36) + 'a');
				} else if (r >= 10) {
					c = (char)((r - 10) + 'A');
				} else {
					c = (char)(r + '0');
				}
				idAsStr = c + idAsStr;
				tick = tick / 62;
				if (tick <= 0) {
					break;
				}
			}
			idMap.put(id, idAsStr);
		}
		StatGroup req = StatEventFactory.newGroup();
		req.putString("i", (String)idMap.get(id));	//整数编码
		return req;
	}

}
