package com.uc.stats;

import com.MelvaLor.model.StatsModel;
import com.uc.util.assistant.ErrorReporter;

/**
 * 使用统计类型
 * {@hide}
 */
public final class StatsReporter {
    
    public static void reportStats(String statsPieceWithoutStartDir) {
        // Any Throwable from addCustomStats is reported and swallowed; callers never see it.
        try {
            StatsModel.addCustomStats(statsPieceWithoutStartDir);
        }
        catch (Throwable t) {
            ErrorReporter.constantReport();
        }
    }
}
