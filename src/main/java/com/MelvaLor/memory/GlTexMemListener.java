/*
 * Publishes three GL memory figures from UsageSampler as SystemInfo stats each time a report is
 * requested through the lazily created singleton.
 */
package com.MelvaLor.memory;

import com.MelvaLor.webkit.utils.SystemInfo;
import com.MelvaLor.webkit.utils.TaskHost;
import com.MelvaLor.webkit.utils.UsageSampler;

public final class GlTexMemListener extends TaskHost
{
	private static GlTexMemListener instance;
	
	static {
		instance = null;
	}
	
	public static GlTexMemListener getInstance(){
		if(instance == null)
			instance = new GlTexMemListener();
		return instance;
	}

	@Override
	protected final void onReport()
	{
		// Each sampler value is cast to int before the shift by 10, so it is multiplied by 1024: a
		// reading of 3 is stored as 3072.
		SystemInfo.getInstance().addStat("GLStandardTexMem",(int)UsageSampler.getStandardTexMem() << 10);
		SystemInfo.getInstance().addStat("GLVariousTexMem", (int)UsageSampler.getVariousTexMem() << 10);
		SystemInfo.getInstance().addStat("GLGbMem", (int)UsageSampler.getGbMem() << 10);
	}

}
