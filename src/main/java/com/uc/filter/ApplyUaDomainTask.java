/*
 * Second step after ParseUaDomainTask parses successfully: it hands the parsed NodePairList to
 * ResourceListManager.saveUaList, which writes the chinaspecialhostlist setting.
 */
package com.uc.filter;

final class ApplyUaDomainTask implements Runnable {
    final ParseUaDomainTask task;

    ApplyUaDomainTask(ParseUaDomainTask parseUaDomainTask) {
        this.task = parseUaDomainTask;
    }

    @Override
    public final void run() {
        ResourceListManager.saveUaList(this.task.domains);
    }
}
