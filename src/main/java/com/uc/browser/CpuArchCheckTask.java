/*
 * Startup task that fails with CPU_ARCH_UNSUPPORTED when the device is not ARM-compatible.
 * Otherwise it reports success, so the chain moves on to its parent task.
 */
package com.uc.browser;

import com.uc.util.device.DeviceInfo;

public final class CpuArchCheckTask extends BaseTask {
    public CpuArchCheckTask(BaseBrowserComponent host, TaskListener listener) {
        super(host);
        this.host2 = host;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Runs synchronously, and the result goes out through the host handler rather than a
        // return value.
        if (!DeviceInfo.isArmCompatible()) {
            notifyResult(0, TaskCodes.CPU_ARCH_UNSUPPORTED);
        } else {
            notifyResult(1, 0);
        }
    }

    @Override
    public final String getDescription() {
        return "Check CPU Architecture";
    }

    @Override
    public final int getTaskId() {
        return TaskCodes.CPU_ARCH_CHECK;
    }

    final BaseBrowserComponent host2;
}
