package com.uc.addon.sdk.remote;

import android.os.Bundle;
import com.uc.addon.sdk.remote.protocol.BaseArg;

/** A download an add-on asks for. */
public class DownloadRequestArg extends BaseArg {
    public DownloadTaskInfo taskInfo;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putParcelable("taskInfo", taskInfo);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(getClass().getClassLoader());
        taskInfo = (DownloadTaskInfo) bundle.getParcelable("taskInfo");
    }

    @Override
    public boolean checkArgs() {
        return taskInfo != null && taskInfo.url != null;
    }
}
