/*
 * Appends one serialized batch of slot records to the shell stats stored under llmx.
 * TrafficStatsManager posts it on its handler after clearing the slot table.
 */
package com.uc.browser.traffic;

import com.MelvaLor.model.StatsModel;

final class TrafficReportTask implements Runnable
{
    final TrafficStatsManager owner;
    final String reportText;
    
    TrafficReportTask(final TrafficStatsManager owner, final String reportText) {
        this.owner = owner;
        this.reportText = reportText;
    }
    
    @Override
    public final void run() {
        // getBytes uses the platform default charset, so the limit is measured in encoded bytes.
        final String shellSelfStats = StatsModel.getShellSelfStats("llmx");
        // Start over once the stored stats would reach 10 KB.
        if ((shellSelfStats + reportText).getBytes().length >= 10240L) {
            StatsModel.setShellSelfStats("llmx", "");
        }
        StatsModel.addShellSelfStats("llmx", reportText);
    }
}
