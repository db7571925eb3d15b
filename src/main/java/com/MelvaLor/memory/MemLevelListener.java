/*
 * Tracks the latest memory level and persists it through a one-slot SampleHistory. On report it
 * publishes the current level and, once, the level kept from the previous run.
 */
package com.MelvaLor.memory;

import android.content.Context;

import com.MelvaLor.webkit.utils.SystemInfo;
import com.MelvaLor.webkit.utils.TaskHost;

public final class MemLevelListener extends TaskHost
{
	private int lastLevel = -1;
	private int crashLevel = -1;
	private SampleHistory sampleHistory = null;

	public MemLevelListener(Context ctx){
		try {
			String fileName = ctx.getApplicationInfo().dataDir
					+ "/ucflags/81980C297344C4EF24A994DCA27DA5E0";
			// Capacity 1 keeps a single value. If anything here throws, sampleHistory may stay
			// null and levels are then not persisted, and crashLevel stays -1.
			sampleHistory = new SampleHistory(fileName, 1);
			if (!sampleHistory.isEmpty())
				crashLevel = sampleHistory.getMax();
		} catch (Exception exception) {
		}
	}

	@Override
	protected final void onLevel(int level)
	{
		if (lastLevel != level) 
			lastLevel = level;
		// Each level after the first overwrites the single slot, and the file is written when the
		// save delay ends.
		if (sampleHistory != null)
			sampleHistory.recordSample(level);
	}

	@Override
	protected final void onReport()
	{
		if (lastLevel >= 0)
			SystemInfo.getInstance().addStat("MemLevel", lastLevel);
		if (crashLevel >= 0) {
			SystemInfo.getInstance().addStat("CrshLev", crashLevel);
			// Reset so the previous-run level is published on the first report only.
			crashLevel = -1;
		}
	}

}
