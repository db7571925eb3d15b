/*
 * Reports the startup memory figures once, current usage and free memory on every report, and how
 * much usage fell after a pressure rise. onLevel stores the latest reported usage as a peak and
 * posts StartUpDelayTask to run 12 s later. The next onReport after that compares current usage
 * with the peak.
 */
package com.MelvaLor.memory;

import com.MelvaLor.utils.SafeHandler;
import com.MelvaLor.webkit.utils.SystemInfo;
import com.MelvaLor.webkit.utils.TaskHost;

public final class StartUpMemListener extends TaskHost
{
	private boolean startupReported = false;
	private int startupUsage = 0;
	private int startupFree = 0;
	private int startupTotal = 0;
	private SafeHandler usageWatcher = null;
	private int currentUsage = -1;
	private int peakUsage = -1;
	boolean reduceCheckPending = false;
	private int lastReportedLevel = -1;
	private final Runnable delayedReportTask = new StartUpDelayTask(this);

	public StartUpMemListener()
	{
		startupUsage = SystemInfo.getUsedMemory();
		startupFree = SystemInfo.getFreeMemory();
		startupTotal = SystemInfo.getTotalMemory();
		usageWatcher = new SafeHandler();
	}

	@Override
	protected final void onLevel(int level)
	{
		// Only levels of 2 or more that exceed every earlier qualifying level trigger, so levels
		// 2, 3, 2 trigger twice.
		if (level >= 2 && level > lastReportedLevel) {
		    // currentUsage comes from the last onReport and is -1 before the first one.
		    peakUsage = currentUsage;
            usageWatcher.postDelayed(delayedReportTask, 12000L);
			lastReportedLevel = level;
		}
	}

	@Override
	protected final void onReport()
	{
		if (!startupReported) {
			startupReported = true;
			SystemInfo.getInstance().addStat("StartUpFree", startupFree);
			SystemInfo.getInstance().addStat("StartUpUsage", startupUsage);
			SystemInfo.getInstance().addStat("StartUpTotal", startupTotal);
		}
        currentUsage = SystemInfo.getUsedMemory();
        SystemInfo.getInstance().addStat("Usage", currentUsage);
        SystemInfo.getInstance().addStat("Free", SystemInfo.getFreeMemory());
		if (reduceCheckPending) {
			// A peak of 200 with current usage of 150 reports MemReduce 50. Usage that is
			// unchanged or higher reports nothing but still clears the flag.
			if (currentUsage < peakUsage) {
				SystemInfo.getInstance().addStat("MemReduce", peakUsage - currentUsage);
			}
			reduceCheckPending = false;
		}
	}
	
}
