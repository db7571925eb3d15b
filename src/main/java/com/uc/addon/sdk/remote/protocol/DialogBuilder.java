package com.uc.addon.sdk.remote.protocol;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

/** A dialog an add-on asks the browser to show; its button clicks and state changes go back through the listeners. */
public class DialogBuilder implements Parcelable {
    public String title;
    public String message;
    public RemoteViews contentView;
    public String positiveText;
    public String negativeText;
    public String neutralText;
    public IButtonClickListener positiveListener;
    public IButtonClickListener negativeListener;
    public IButtonClickListener neutralListener;
    public IDialogStateListener stateListener;

    public DialogBuilder() {
    }

    protected DialogBuilder(Parcel in) {
        title = in.readString();
        message = in.readString();
        contentView = in.readParcelable(RemoteViews.class.getClassLoader());
        positiveText = in.readString();
        negativeText = in.readString();
        neutralText = in.readString();
        positiveListener = IButtonClickListener.Stub.asInterface(in.readStrongBinder());
        negativeListener = IButtonClickListener.Stub.asInterface(in.readStrongBinder());
        neutralListener = IButtonClickListener.Stub.asInterface(in.readStrongBinder());
        stateListener = IDialogStateListener.Stub.asInterface(in.readStrongBinder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeParcelable(contentView, flags);
        dest.writeString(positiveText);
        dest.writeString(negativeText);
        dest.writeString(neutralText);
        dest.writeStrongBinder(positiveListener == null ? null : positiveListener.asBinder());
        dest.writeStrongBinder(negativeListener == null ? null : negativeListener.asBinder());
        dest.writeStrongBinder(neutralListener == null ? null : neutralListener.asBinder());
        dest.writeStrongBinder(stateListener == null ? null : stateListener.asBinder());
    }

    public static final Creator<DialogBuilder> CREATOR = new Creator<DialogBuilder>() {
        @Override
        public DialogBuilder createFromParcel(Parcel in) {
            return new DialogBuilder(in);
        }

        @Override
        public DialogBuilder[] newArray(int size) {
            return new DialogBuilder[size];
        }
    };
}
