/*
 * Second step after ParseHideDomainTask parses successfully: it hands the parsed SiteList to
 * ResourceListManager.saveHucList, which fills the HUC switches and the cd_huc_list setting.
 */
package com.uc.filter;

final class ApplyHideDomainTask implements Runnable {
    final ParseHideDomainTask task;

    ApplyHideDomainTask(ParseHideDomainTask parseHideDomainTask) {
        this.task = parseHideDomainTask;
    }

    @Override
    public final void run() {
        ResourceListManager.saveHucList(this.task.domains);
    }
}
