/*
 * On each report request, copies the usage tracker's maximum usage into the MaxMemUsage stat.
 */
package com.MelvaLor.memory;

import com.MelvaLor.webkit.utils.SystemInfo;
import com.MelvaLor.webkit.utils.TaskHost;

public final class MaxMemUsageListener extends TaskHost
{

	@Override
	protected final void onReport()
	{
		int usage = SystemInfo.getInstance().getUsageTracker().getMaxUsage();
		SystemInfo.getInstance().addStat("MaxMemUsage", usage);
	}
}
