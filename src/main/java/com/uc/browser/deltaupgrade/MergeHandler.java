/*
 * Handler thread that turns merge timing messages into stats counters. PatchDeltaTask posts what =
 * 1 with the native result code in arg1 and the elapsed whole seconds in arg2. Each message
 * records a counter for its code and, for code 0, a duration bucket, then saves the stats.
 */
package com.uc.browser.deltaupgrade;

import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.NamedHandler;

final class MergeHandler extends NamedHandler {
    final UcdMergeService service;

    MergeHandler(final UcdMergeService ucdMergeService, final String name) {
        super(name);
        this.service = ucdMergeService;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        if (msg == null) {
            return;
        }
        // Only what == 1 is handled; any other message does nothing beyond the superclass
        // handling.
        switch (msg.what) {
            case 1: {
                final int arg1 = msg.arg1;
                final int arg2 = msg.arg2;
                // Each result code, success or not, gets its own key, built by appending the code,
                // e.g. code 3 gives sxz_pr_3.
                StatsModel.addCustomStats("sxz_pr_" + arg1);
                // Duration buckets are recorded only for code 0, each spanning five seconds: arg2
                // = 12 falls through to sxz_3 (10 to 14). A negative arg2 lands in sxz_1, and 40
                // or more lands in sxz_10.
                if (arg1 == 0) {
                    if (arg2 < 5) {
                        StatsModel.addCustomStats("sxz_1");
                    }
                    else if (arg2 < 10) {
                        StatsModel.addCustomStats("sxz_2");
                    }
                    else if (arg2 < 15) {
                        StatsModel.addCustomStats("sxz_3");
                    }
                    else if (arg2 < 20) {
                        StatsModel.addCustomStats("sxz_4");
                    }
                    else if (arg2 < 25) {
                        StatsModel.addCustomStats("sxz_6");
                    }
                    else if (arg2 < 30) {
                        StatsModel.addCustomStats("sxz_7");
                    }
                    else if (arg2 < 35) {
                        StatsModel.addCustomStats("sxz_8");
                    }
                    else if (arg2 < 40) {
                        StatsModel.addCustomStats("sxz_9");
                    }
                    else {
                        StatsModel.addCustomStats("sxz_10");
                    }
                }
                // Saved once per message, after that message's counters are added.
                StatsModel.saveData();
                break;
            }
        }
    }
}
