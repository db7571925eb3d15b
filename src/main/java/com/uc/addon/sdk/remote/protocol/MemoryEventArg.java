package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** The memory state the system reports, 0 (normal) to 3. */
public class MemoryEventArg extends BaseArg {
    public int state;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putInt("state", state);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        state = bundle.getInt("state", state);
    }

    @Override
    public boolean checkArgs() {
        return state >= 0 && state <= 3;
    }
}
