package com.uc.addon.sdk.remote.protocol;

import android.os.Parcel;
import android.os.Parcelable;

/** A toast an add-on asks the browser to show. */
public class ToastBuilder implements Parcelable {
    public String text;
    public int duration;

    public ToastBuilder() {
    }

    protected ToastBuilder(Parcel in) {
        text = in.readString();
        duration = in.readInt();
    }

    public String getText() {
        return text;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(duration);
    }

    public static final Creator<ToastBuilder> CREATOR = new Creator<ToastBuilder>() {
        @Override
        public ToastBuilder createFromParcel(Parcel in) {
            return new ToastBuilder(in);
        }

        @Override
        public ToastBuilder[] newArray(int size) {
            return new ToastBuilder[size];
        }
    };
}
