/*
 * Lazy singleton that tracks push network traffic per day against a kilobyte limit, using fields
 * inherited from PushTrafficState. On creation it loads saved state from the user-directory data
 * store, and it saves asynchronously. onHeartbeat samples received plus sent bytes for the push
 * channel at most every ten minutes, resets those metrics and adds the sample to today's traffic.
 * Once the total exceeds the limit, it unregisters from push. checkNewDay clears the push count
 * and traffic when the month-day changes. saveData coalesces writes by reposting one
 * PushDataSaveTask on the main looper.
 */
package com.MelvaLor.push;

import android.os.Handler;
import android.os.Looper;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.StatsModelOffline;
import com.uc.common.serial.quake.ByteString;
import com.uc.browser.DataResult;
import com.uc.browser.DataStore;
import com.uc.framework.NamedHandler;
import com.uc.net.cache.CacheDispatcher;
import com.uc.net.cache.MetricsType;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;
import com.ucweb.message.UcwebRegister;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class PushTrafficManager extends PushTrafficState {
    /**
     * Created by the first getInstance call and then reused.
     */
    private static PushTrafficManager instance = null;
    private static ArrayList pendingList = new ArrayList<>();
    /**
     * 0 means no heartbeat yet, so the first heartbeat only stamps the time and the first sample
     * is taken on a later heartbeat.
     */
    private long lastCheckTime = 0;
    private CacheDispatcher trafficStats = null;
    private Handler handler = null;
    DataStore cache = null;
    /**
     * A single task instance, so removeCallbacks in saveData can cancel a still-pending post of
     * it.
     */
    private Runnable refreshTask = new PushDataSaveTask(this);

    private PushTrafficManager() {
        if (this.cache == null) {
            this.cache = DataStore.forUserDir();
        }
        // Saved data, when present, restores limits and counters; without it the inherited
        // defaults stay.
        DataResult readData = this.cache.readData("pushtraffic", "pushdata", false);
        if (readData != null) {
            parseFrom(readData.data);
        }
    }

    public static PushTrafficManager getInstance() {
        if (instance == null) {
            instance = new PushTrafficManager();
        }
        return instance;
    }

    public static void onHeartbeat() {
        try {
            PushTrafficManager pushTrafficManager = getInstance();
            // E.g. a heartbeat at minute 0 only stamps the time, one at minute 5 does nothing, and
            // one at minute 11 samples and restamps.
            if (0 == pushTrafficManager.lastCheckTime) {
                pushTrafficManager.lastCheckTime = System.currentTimeMillis();
            }
            // Traffic is collected at most once every ten minutes
            if (System.currentTimeMillis() - pushTrafficManager.lastCheckTime > 600000) {
                pushTrafficManager.lastCheckTime = System.currentTimeMillis();
                if (pushTrafficManager.trafficStats == null) {
                    pushTrafficManager.trafficStats = new CacheDispatcher(null);
                }
                String received = pushTrafficManager.trafficStats.getMetricsValue(2, "taobaopush", MetricsType.METRICS_TYPE_RECEIVED_BYTES_COUNT);
                String sent = pushTrafficManager.trafficStats.getMetricsValue(2, "taobaopush", MetricsType.METRICS_TYPE_SENT_BYTES_COUNT);
                // An empty metric counts as 0; a non-numeric value throws and is reported by the
                // catch below.
                long parseLong = StringUtils2.isEmpty(received) ? 0 : Long.parseLong(received);
                long parseLong2 = StringUtils2.isEmpty(sent) ? 0 : Long.parseLong(sent);
                long total = parseLong + parseLong2;
                new StringBuilder("-----------rec  ").append(parseLong).append("   send ").append(parseLong2)
                        .append("   total ").append(total);
                // A zero total skips the day check, the metric reset and any save.
                if (total > 0) {
                    pushTrafficManager.checkNewDay();
                    // Resetting after reading means the next sample counts only new bytes.
                    pushTrafficManager.trafficStats.resetMetrics(2, "taobaopush");
                    // The test uses stored traffic plus this sample, and the sample is added
                    // before unregistering; e.g. a limit of 100 KB is 102400 bytes, and 100000 +
                    // 3000 = 103000 exceeds it.
                    if (pushTrafficManager.isOverLimit(pushTrafficManager.traffic + total)) {
                        pushTrafficManager.addTraffic(total);
                        StatsModelOffline.addOfflineCustomStats("Cancel_message");
                        UcwebRegister.unregister(AppContext.getApplicationContext());
                    } else {
                        pushTrafficManager.addTraffic(total);
                        StatsModelOffline.addOfflineTrafficStat("taobao_bussiness_traffic", total);
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.report();
            new StringBuilder("onHeartbeat exception ").append(e.toString());
        }
    }

    // The limit is kept in kilobytes
    public final boolean isOverLimit(long bytes) {
        // A limit of 0 makes any positive count over the limit; a count equal to the limit is not
        // over.
        return bytes > this.trafficLimit * 1024;
    }

    private void addTraffic(long bytes) {
        this.traffic += bytes;
        saveData();
    }

    /**
     * Returns true when the stored "MM-dd" differs from today's, or none is stored; counters are
     * then zeroed and saved.
     */
    final boolean checkNewDay() {
        boolean z;
        Date date = new Date();
        new SimpleDateFormat("MM-dd", Locale.CHINA);
        String today = new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        if (!today.equals(this.date == null ? null : this.date.toString())) {
            this.date = today != null ? ByteString.fromString(today) : null;
            this.pushCount = 0;
            this.traffic = 0;
            saveData();
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Callable repeatedly: removing then reposting collapses calls made before the main looper
     * runs into one write of the latest state.
     */
    public final void saveData() {
        if (this.handler == null) {
            this.handler = new NamedHandler(getClass().getName(), Looper.getMainLooper());
        }
        this.handler.removeCallbacks(this.refreshTask);
        this.handler.post(this.refreshTask);
    }
}
