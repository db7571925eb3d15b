package com.uc.browser.webwindow;

import android.os.Bundle;

import com.MelvaLor.Public.Interface.IStatisticListener;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.advfilter.AdvFilterPageExtObj;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;

/**
 * Receives statistic callbacks from the web core. pendingBytes and lastRequestTime persist across
 * calls, so one instance sees a continuous stream of Ajax timings.
 */
public final class StatisticListener implements IStatisticListener {
    private int pendingBytes = 0;
    private int lastRequestTime = 0;

    @Override
    public final void notifyStatics(String key, Bundle bundle) {
        // Only blocked-URL ad filter results are forwarded. bundle must be non-null for this key.
        if ("core_2_shell_ad_filter_result".equals(key)) {
            if ("blockurl".equals(bundle.getString("type"))) {
                AdvFilterPageExtObj advFilterPageExtObj = new AdvFilterPageExtObj();
                advFilterPageExtObj.filterCount = bundle.getInt("count");
                advFilterPageExtObj.host = bundle.getString("host");
                advFilterPageExtObj.title = bundle.getString("title");
                NotifyEvent notifyEvent = new NotifyEvent(NotificationCenter.NOTIFY_ID_50);
                notifyEvent.data = advFilterPageExtObj;
                NotificationCenter.getInstance().dispatch(notifyEvent);
            }
        }
    }

    @Override
    public final void notifyStatics(String key, String value) {
        if ("backforward_info_statistics".equals(key)) {
            StatsModel.addCustomStats(value);
            new StringBuilder("StatsModel.addCustomStats(").append(value).append(")");
        }
    }

    @Override
    public final void notifyStatics(String key, Object[] allTrafficInfo) {
        // Each entry is expected to be a two-element array of Integer request time and Integer
        // data length. Null or differently sized entries keep time 0, so they sort first.
        if (key != null && key.equals("Ajax_Pv_Key") && allTrafficInfo != null) {
            int[] requestTimes;
            if (allTrafficInfo != null) {
                int count = allTrafficInfo.length;
                requestTimes = new int[count];
                for (int i = 0; i < count; ++i) {
                    if (allTrafficInfo[i] == null) {
                        continue;
                    }
                    Object[] values = (Object[]) allTrafficInfo[i];
                    if (values == null || values.length != 2) {
                        continue;
                    }
                    requestTimes[i] = (Integer) values[0];
                }
            } else {
                requestTimes = null;
            }
            int length = requestTimes.length;
            Object[] sortedInfo = new Object[length];
            int[] index = new int[length];
            int j;
            for (j = 0; j < length; ++j) {
                index[j] = j;
            }

            // bubble sort by request time, moving the original positions along
            int k;
            // Swapping only on a strict greater-than keeps equal times in arrival order. Example:
            // times {300, 100, 300} give index {1, 0, 2}.
            for (j = 0; j < length; ++j) {
                for (k = 1; k < length - j; ++k) {
                    if (requestTimes[k - 1] > requestTimes[k]) {
                        int swapTime = requestTimes[k];
                        requestTimes[k] = requestTimes[k - 1];
                        requestTimes[k - 1] = swapTime;
                        int swapIndex = index[k];
                        index[k] = index[k - 1];
                        index[k - 1] = swapIndex;
                    }
                }
            }

            for (j = 0; j < length; ++j) {
                new StringBuilder("index is: ").append(index[j]);
                sortedInfo[j] = allTrafficInfo[index[j]];
            }

            for (j = 0; j < sortedInfo.length; ++j) {
                // jqk_2 is recorded once per entry, including entries that are skipped below.
                StatsModel.addCustomStats("jqk_2");
                if (sortedInfo[j] != null) {
                    Object[] values = (Object[]) sortedInfo[j];
                    if (values != null && values.length == 2) {
                        int requestTime = (Integer) values[0];
                        int dataLength = (Integer) values[1];
                        new StringBuilder("requestTime= ").append(requestTime).append(" dataLength= ").append(dataLength);
                        // start a new window when requests are more than a second apart
                        if (requestTime - this.lastRequestTime > 1000) {
                            this.lastRequestTime = requestTime;
                            this.pendingBytes = 0;
                        }

                        // Bytes add up within the current window; once the total passes 4096, one
                        // page view is counted and a new window starts at this time. Example: 3000
                        // then 2000 bytes less than a second apart total 5000, which counts one
                        // page view and resets the total to 0.
                        this.pendingBytes = dataLength + this.pendingBytes;
                        new StringBuilder("Dc=").append(this.pendingBytes);
                        if (this.pendingBytes > 4096) {
                            StatsModel.increasePv();
                            StatsModel.addCustomStats("jqk_1");
                            this.pendingBytes = 0;
                            this.lastRequestTime = requestTime;
                        }
                    }
                }
            }
        }
    }
}
