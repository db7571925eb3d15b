/*
 * Receives the snapshots posted by PlaybackStatTracker.sendStat. For message code 2, it fills the
 * owner's stat group from the snapshot and commits it through StatManager.
 */
package com.MelvaLor.media;

import android.os.Handler;
import android.os.Message;

final class StatHandler extends Handler {
    final PlaybackStatTracker owner;

    StatHandler(PlaybackStatTracker recorder) {
        super();
        this.owner = recorder;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 2: {
                PlaybackStatData statData = (PlaybackStatData)msg.obj;
                // Only sessions that recorded a SetDataSource operation are committed
                if(statData.stateOps.contains(StatManager.digits[0])) {
                    this.owner.fillStatParams(statData);

                    new StringBuilder("commit statistic data : ").append(this.owner.statSession.toDisplayString());
                    StatManager.commitStat(this.owner.statSession);
                    // Cleared after commit; the next fillStatParams call creates a fresh group.
                    this.owner.statSession = null;
                }
                break;
            }
            default:
                break;
        }
    }
}
