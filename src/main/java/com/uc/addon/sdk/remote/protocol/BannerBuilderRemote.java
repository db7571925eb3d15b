package com.uc.addon.sdk.remote.protocol;

import android.os.Parcel;
import android.os.Parcelable;

/** A banner an add-on asks the browser to show; the listener hears its button and dismissal. */
public class BannerBuilderRemote implements Parcelable {
    public int bannerId;
    public String text;
    public String buttonText;
    public IBannerListener listener;

    public BannerBuilderRemote() {
    }

    protected BannerBuilderRemote(Parcel in) {
        bannerId = in.readInt();
        text = in.readString();
        buttonText = in.readString();
        listener = IBannerListener.Stub.asInterface(in.readStrongBinder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bannerId);
        dest.writeString(text);
        dest.writeString(buttonText);
        dest.writeStrongBinder(listener == null ? null : listener.asBinder());
    }

    public static final Creator<BannerBuilderRemote> CREATOR = new Creator<BannerBuilderRemote>() {
        @Override
        public BannerBuilderRemote createFromParcel(Parcel in) {
            return new BannerBuilderRemote(in);
        }

        @Override
        public BannerBuilderRemote[] newArray(int size) {
            return new BannerBuilderRemote[size];
        }
    };
}
