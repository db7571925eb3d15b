package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** Names one download task. */
public class DownloadSimpleArg extends BaseArg {
    public int taskId;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putInt("taskId", taskId);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        taskId = bundle.getInt("taskId", taskId);
    }
}
