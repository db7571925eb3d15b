package com.uc.addon.sdk.remote.protocol;

import android.os.Parcel;
import android.os.Parcelable;

/** What an add-on may know of a tab. */
public class TabProperties implements Parcelable {
    public int id;
    public String url;
    public String title;
    public boolean active;
    public boolean isWebPage;

    public TabProperties() {
    }

    protected TabProperties(Parcel in) {
        id = in.readInt();
        url = in.readString();
        title = in.readString();
        active = in.readInt() != 0;
        isWebPage = in.readInt() != 0;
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
        dest.writeInt(active ? 1 : 0);
        dest.writeInt(isWebPage ? 1 : 0);
    }

    public static final Creator<TabProperties> CREATOR = new Creator<TabProperties>() {
        @Override
        public TabProperties createFromParcel(Parcel in) {
            return new TabProperties(in);
        }

        @Override
        public TabProperties[] newArray(int size) {
            return new TabProperties[size];
        }
    };
}
