/*
 * Forwards memory levels and report requests to an external IMemoryManagerListener held by a
 * lazily created singleton.
 */
package com.MelvaLor.memory;

import com.MelvaLor.Public.Interface.IMemoryManagerListener;
import com.MelvaLor.webkit.utils.TaskHost;

public final class MemoryManagerListener extends TaskHost
{
	private static MemoryManagerListener instance = null;
	/**
	 * Public and set from outside. While it is null, both callbacks do nothing.
	 */
	public IMemoryManagerListener listener = null;
	
	public static MemoryManagerListener getInstance() {
		if(instance == null)
			instance = new MemoryManagerListener();
		return instance;
	}

	protected MemoryManagerListener() {
	}

	@Override
	protected final void onLevel(int level) {
		if(listener != null){
			listener.notifyLowMemory(level);
		}
	}


	@Override
	protected final void onReport() {
		if(listener != null){
			listener.requestMemoryReport();
		}
	}
	
	static {
		instance = null;
	}

}
