/*
 * Two static helpers: a suffix test for names ending in "model" or "model.bak", and a stats hook
 * that forwards a key only while enabled is set, reporting any Throwable.
 */
package com.uc.browser.launcher.model;

import com.MelvaLor.model.StatsModel;
import com.uc.util.assistant.ErrorReporter;

public final class ModelStats {
    public static boolean enabled;

    public static boolean isModelFile(String fileName) {
        return fileName != null && (fileName.endsWith("model") || fileName.endsWith("model.bak"));
    }

    public static void addStats(String statsKey) {
        if (enabled) {
            try {
                StatsModel.addCustomStats(statsKey);
            } catch (Throwable ex) {
                ErrorReporter.reportException();
            }
        }
    }
}
