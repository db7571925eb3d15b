package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** A download the browser hands to an add-on. */
public class DownloadEventArg extends BaseArg {
    public String packageName;
    public String className;
    public String extras;
    public String name;
    public String url;
    public String extra;
    public String fileName;
    public String savePath;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString("packageName", packageName);
        bundle.putString("className", className);
        bundle.putString("extras", extras);
        bundle.putString("name", name);
        bundle.putString("url", url);
        bundle.putString("extra", extra);
        bundle.putString("fileName", fileName);
        bundle.putString("savePath", savePath);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        packageName = bundle.getString("packageName");
        className = bundle.getString("className");
        extras = bundle.getString("extras");
        name = bundle.getString("name");
        url = bundle.getString("url");
        extra = bundle.getString("extra");
        fileName = bundle.getString("fileName");
        savePath = bundle.getString("savePath");
    }
}
