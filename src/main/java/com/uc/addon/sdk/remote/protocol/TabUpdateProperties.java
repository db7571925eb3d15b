package com.uc.addon.sdk.remote.protocol;

import android.os.Parcel;
import android.os.Parcelable;

/** The changes an add-on asks for on a tab; a null field is left as it is. */
public class TabUpdateProperties implements Parcelable {
    public int id;
    public String url;
    public String title;
    public Boolean active;

    public TabUpdateProperties() {
    }

    protected TabUpdateProperties(Parcel in) {
        id = in.readInt();
        url = in.readString();
        title = in.readString();
        active = (Boolean) in.readValue(null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeValue(active);
    }

    public static final Creator<TabUpdateProperties> CREATOR = new Creator<TabUpdateProperties>() {
        @Override
        public TabUpdateProperties createFromParcel(Parcel in) {
            return new TabUpdateProperties(in);
        }

        @Override
        public TabUpdateProperties[] newArray(int size) {
            return new TabUpdateProperties[size];
        }
    };
}
