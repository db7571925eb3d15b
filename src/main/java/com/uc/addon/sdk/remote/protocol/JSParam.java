package com.uc.addon.sdk.remote.protocol;

import android.os.Parcel;
import android.os.Parcelable;

/** A script an add-on runs in a page. */
public class JSParam implements Parcelable {
    public String script;

    public JSParam() {
    }

    protected JSParam(Parcel in) {
        script = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(script);
    }

    public static final Creator<JSParam> CREATOR = new Creator<JSParam>() {
        @Override
        public JSParam createFromParcel(Parcel in) {
            return new JSParam(in);
        }

        @Override
        public JSParam[] newArray(int size) {
            return new JSParam[size];
        }
    };
}
