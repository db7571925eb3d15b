package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** A browser command an add-on asks for, with its arguments. */
public class ExecuteCommandArg extends BaseArg {
    public String command;
    public String[] args;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("command", command);
        bundle.putStringArray("args", args);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        command = bundle.getString("command");
        args = bundle.getStringArray("args");
    }
}
