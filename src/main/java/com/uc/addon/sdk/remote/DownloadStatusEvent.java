package com.uc.addon.sdk.remote;

import android.os.Bundle;
import com.uc.addon.sdk.remote.protocol.BaseArg;

/** A download task whose status changed. */
public class DownloadStatusEvent extends BaseArg {
    public DownloadTask task;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putParcelable("task", task);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(getClass().getClassLoader());
        task = (DownloadTask) bundle.getParcelable("task");
    }

    @Override
    public boolean checkArgs() {
        return task != null;
    }
}
