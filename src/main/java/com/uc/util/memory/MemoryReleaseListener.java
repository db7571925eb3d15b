package com.uc.util.memory;

import com.MelvaLor.Public.Interface.IMemoryManagerListener;
import com.uc.framework.NotificationCenter;

/**
 * The web core's memory listener on the shell's side: low memory and memory report requests go
 * out as the memory-state notification (with the level for low memory, no data for a report, on
 * which the window host reports its caches).
 */
public final class MemoryReleaseListener implements IMemoryManagerListener {
    @Override
    public void notifyLowMemory(int level) {
        NotificationCenter.getInstance().dispatch(
                NotificationCenter.newEvent(NotificationCenter.MEMORY_STATE, Integer.valueOf(level)));
    }

    @Override
    public void requestMemoryReport() {
        NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.MEMORY_STATE));
    }
}
