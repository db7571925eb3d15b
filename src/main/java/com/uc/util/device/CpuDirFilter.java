/*
 * Accepts only entries whose whole name is "cpu" plus one digit, so cpu0 to cpu9 pass while cpu10
 * or cpufreq fail; any error is logged and rejects the entry.
 */
package com.uc.util.device;

import com.uc.util.assistant.ErrorReporter;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

final class CpuDirFilter implements FileFilter {
    @Override
    public final boolean accept(File pathname) {
        try {
            if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                return true;
            }
        } catch (Throwable e) {
            ErrorReporter.logException();
        }
        return false;
    }
}
