/*
 * Accumulates entries of the form tag!value$# in one static string; flushStats sends them under a
 * ROMNoSpaceStats header through OfflineStatsReporter and empties the buffer.
 */
package com.uc.util.system;

public final class RomStatsBuffer {
    private static String romStatsBuffer = "";
    public static long lastCost = -1L;

    public static void appendStat(String tag, String value) {
        romStatsBuffer = romStatsBuffer + tag + "!" + value + "$#";
    }

    public static void flushStats() {
        String content = romStatsBuffer;
        romStatsBuffer = "";
        OfflineStatsReporter.reportStats("TYPE: ROMNoSpaceStats\n" + content);
    }
}
