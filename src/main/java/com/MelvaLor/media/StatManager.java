/*
 * Supplies the shared pieces PlaybackStatTracker needs: operation code tables, stat group creation
 * and commit, per-id tracker lookup, and a cached CPU description. The digits and operationNames
 * arrays are indexed in parallel by operation number, matching what recordOperation and
 * StatHandler expect. All state is static and shared by every tracker.
 */
package com.MelvaLor.media;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class StatManager implements IVideoStat {
    public static final String[] digits;
    public static final String[] operationNames;
    /**
     * Holds one tracker per id, made on first request and kept; nothing here removes entries.
     */
    private static HashMap recorders;
    private static final Map cpuInfo;
    private static StatEventFactory statLogger;
    private static final Map infoMap;

    public StatManager() {
        super();
    }

    static {
        // Parallel tables indexed by operation codes 0 to 11: digits gives the character written
        // to stateOps, and operationNames gives the readable name.
        digits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B"};
        operationNames = new String[]{"SetDataSource", "Start", "Pause", "Seek", "EnterFullScreen", "ExitFullScreen", "Reset", "OnError", "OnPrepare", "OnCompletion", "OnStopPlayBack", "InVisibility"};
        StatManager.statLogger = new StatEventFactory(StatCategory.CORE_STAT, "u3js_vs");
        StatManager.recorders = new HashMap();
        cpuInfo = new HashMap();
        infoMap = new HashMap();
    }

    public static StatGroup getStatSession() {
        return StatEventFactory.createGroup();
    }

    /**
     * Flushes right after adding, so each group goes out as soon as it is committed.
     */
    public static void commitStat(StatGroup stats) {
        StatManager.statLogger.addGroup(stats);
        StatManager.statLogger.flush();
    }

    /**
     * The same id always returns the same tracker, so its session state carries across callers.
     */
    public static PlaybackStatTracker getRecorder(String id) {
        PlaybackStatTracker recorder;
        if(StatManager.recorders.containsKey(id)) {
            recorder = (PlaybackStatTracker)StatManager.recorders.get(id);
        }
        else {
            recorder = new PlaybackStatTracker(id);
            StatManager.recorders.put(id, recorder);
        }

        return recorder;
    }

    public static String getCpuModel() {
        String specs;
        String cpuModel;
        String[] kv;
        BufferedReader reader;
        // /proc/cpuinfo is parsed once into key/value pairs
        if(StatManager.cpuInfo.isEmpty()) {
            reader = null;
            try {
                reader = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                while(true) {
                    String line = reader.readLine();
                    if(line == null) {
                        break;
                    }

                    if(line.trim().equals("")) {
                        continue;
                    }

                    // Only the first two pieces are kept, so a value containing ':' is cut there;
                    // lines without ':' are skipped.
                    kv = line.split(":");
                    if(kv.length <= 1) {
                        continue;
                    }

                    StatManager.cpuInfo.put(kv[0].trim(), kv[1].trim());
                }
            }
            catch(Exception e) {
                new StringBuilder("getCpuInfo error : ").append(e);
            }
            finally {
                if(reader != null) {
                    try {
                        reader.close();
                    }
                    catch(IOException e) {
                        new StringBuilder("getCpuInfo error : ").append(e);
                    }
                }
            }
        }

        cpuModel = (String)StatManager.cpuInfo.get("Processor");
        specs = (String)StatManager.cpuInfo.get("Features");
        // Returns null when there is no "Processor" entry. Returns the processor text alone when
        // there are no features or "neon" is absent from them, and otherwise with "neon" appended,
        // so "ARMv7 rev 2" becomes "ARMv7 rev 2neon".
        return specs == null || cpuModel == null ? cpuModel : (!specs.contains("neon") ? cpuModel : cpuModel + "neon");
    }
}
