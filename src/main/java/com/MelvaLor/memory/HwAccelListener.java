/*
 * Reports once whether GPU rendering is enabled, as HWAC 1 or 0.
 */
package com.MelvaLor.memory;

import com.MelvaLor.webkit.UCMobileWebKit;
import com.MelvaLor.webkit.utils.SystemInfo;
import com.MelvaLor.webkit.utils.TaskHost;

public final class HwAccelListener extends TaskHost
{
	/**
	 * Static, so the stat is sent only once per process, even across several listener instances.
	 */
	static boolean reported = false;

	@Override
	protected final void onReport()
	{
		if (!reported) {
			SystemInfo.getInstance().addStat("HWAC", UCMobileWebKit.getInstance().isGpuEnabled() ? 1 : 0);
			reported = true;
		}
	}

}
