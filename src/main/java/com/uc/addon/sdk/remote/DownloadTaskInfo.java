package com.uc.addon.sdk.remote;

import android.os.Parcel;
import android.os.Parcelable;

/** A download an add-on asks for, or changes. */
public class DownloadTaskInfo implements Parcelable {
    public String url;
    public String mimeType;
    public String referrer;
    public boolean highPriority;

    public DownloadTaskInfo() {
    }

    protected DownloadTaskInfo(Parcel in) {
        url = in.readString();
        mimeType = in.readString();
        referrer = in.readString();
        highPriority = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(mimeType);
        dest.writeString(referrer);
        dest.writeInt(highPriority ? 1 : 0);
    }

    public static final Creator<DownloadTaskInfo> CREATOR = new Creator<DownloadTaskInfo>() {
        @Override
        public DownloadTaskInfo createFromParcel(Parcel in) {
            return new DownloadTaskInfo(in);
        }

        @Override
        public DownloadTaskInfo[] newArray(int size) {
            return new DownloadTaskInfo[size];
        }
    };
}
