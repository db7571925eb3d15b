package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** Shows, hides or dismisses a dialog an add-on opened. */
public class SetDialogStateArg extends BaseArg {
    public int dialogId;
    public int state;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putInt("dialogId", dialogId);
        bundle.putInt("state", state);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        dialogId = bundle.getInt("dialogId", dialogId);
        state = bundle.getInt("state", state);
    }
}
