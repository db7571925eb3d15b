/*
 * Decides once, and caches, whether the device counts as low-end, then applies reduced settings.
 * isLowMemory tests screen size and core count first, then CPU frequency, then total memory. Each
 * later query is made only when the earlier tests pass. applyLowMemorySettings depends on that
 * result.
 */
package com.uc.lowmem;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.util.device.DeviceInfo;

public final class LowMemoryHelper {
    /**
     * Created lazily on first getInstance call.
     */
    private static LowMemoryHelper sInstance = null;
    private boolean mLowMemory = false;
    private boolean mChecked = false;
    /**
     * -1 means the total memory has not been queried yet; mMaxFreq uses -1 the same way.
     */
    private double mTotalMemory = -1.0d;
    private int mMaxFreq = -1;
    
    private LowMemoryHelper() {
    }
    
    public static LowMemoryHelper getInstance() {
        if (null == sInstance) {
            sInstance = new LowMemoryHelper();
        }
        return sInstance;
    }

    public final boolean isLowMemory() {
        if (mChecked) {
            return mLowMemory;
        } else {
            // Set before the checks, so every later call returns the cached mLowMemory, which
            // starts as false.
            mChecked = true;
            
            // 短边小于等于480 或长边小于等于854
            boolean mIsNotHighRes = DeviceInfo.getMinSize() <= 480 || DeviceInfo.getMaxSize() <= 854;
            // 且单核
            if (!mIsNotHighRes || DeviceInfo.getCpuCount() > 1) {
                mLowMemory = false;
                return mLowMemory;
            }
            
            // 最大频率小于 1000000
            if (mMaxFreq == -1) {
                mMaxFreq = DeviceInfo.getCpuMaxFreq();
            }
            boolean mIsLowCPU = mMaxFreq < 1000000;
            if (!mIsLowCPU) {
                // mLowMemory is still false here, so a fast CPU reports not low memory.
                return mLowMemory;
            }
            
            // 总内存不大于 524288 且不为 0
            if (mTotalMemory == -1.0d) {
                mTotalMemory = DeviceInfo.getTotalMemory();
            }
            // The result is true only when the total is in (0, 524288]. For example, a 480x800
            // single-core device at 800000 with total 400000 is low memory, while a total of 0
            // counts as unknown and is not.
            boolean lowerMem = mTotalMemory > 524288.0d || 0.0d == mTotalMemory;
            
            return (mLowMemory = mIsLowCPU && !lowerMem);
        }
    }
    
    public final void applyLowMemorySettings() {
        if (isLowMemory()) {
            // Every change below happens only on a device classed as low memory; the cache page
            // count drops to 5 and animation is switched off.
            SettingModel.setValueByKey("CachePageNumber", Integer.toString(5));
            if (!SettingModel.getBooleanValueByKey("IsQuickMode", false)) {
                // The message is sent only when quick mode is off.
                MessagePackerController.getInstance().sendMessageSync(1744, Boolean.valueOf(false));
            }
            SettingModel.setValueByKey("AnimationIsOpen", Integer.toString(0));
            SettingFlags.setFlag("B145796D298BF0653682FA2D3109EF7B", true);
        }
    }
}
