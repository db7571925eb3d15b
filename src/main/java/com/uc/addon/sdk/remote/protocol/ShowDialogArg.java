package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** Carries a dialog to show. */
public class ShowDialogArg extends BaseArg {
    public DialogBuilder dialogBuilder;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putParcelable("dialogBuilder", dialogBuilder);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(getClass().getClassLoader());
        dialogBuilder = (DialogBuilder) bundle.getParcelable("dialogBuilder");
    }

    @Override
    public boolean checkArgs() {
        return dialogBuilder != null;
    }
}
