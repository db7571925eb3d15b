/*
 * Builds one StatGroup of nine int fields per call and adds it to the StatEventFactory of a single
 * eagerly created instance, then flushes it. A static counter stops further reports after the cap
 * is reached.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

public final class FlipSwipingStat {
	
	private StatEventFactory stat = null;
	private int batchCount = 0;
	
	private FlipSwipingStat (){
		stat = new StatEventFactory(StatCategory.CORE_STAT, "u3xr_flip_swiping_stat");
	}
	
	private static FlipSwipingStat instance = new FlipSwipingStat();

    public static FlipSwipingStat getInstance() {
        return instance;
    }

    private static int sendCount = 0;
    
	// 报送flip_swiping统计数据，最多报送15次
	public void reportFlipSwiping(int tp, boolean l, int n, int rv,int v, int et, int st, int rd, int d) {

		if(sendCount < 15){
			sendCount++;
			StatGroup group = StatEventFactory.newGroup();
			group.putInt("TP", tp);
			// The boolean is stored as 1 or 0 under "L".
			if(l){
				group.putInt("L", 1);
			}
			else{
				group.putInt("L", 0);
			}
			group.putInt("N", n);
			group.putInt("RV", rv);
			group.putInt("V", v);
			group.putInt("ET", et);
			group.putInt("ST", st);
			group.putInt("RD", rd);
			group.putInt("D", d);

			stat.addGroup(group);

			// batchCount is 1 right after this increment, so the condition holds on every accepted
			// call. Each group is flushed at once and the count returns to 0.
			batchCount++;
			if (batchCount > 0) {
				stat.flush();
				batchCount = 0;
			}
		}
	}
}
