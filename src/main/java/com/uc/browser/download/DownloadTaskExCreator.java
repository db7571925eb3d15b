/*
 * A Parcelable creator that rebuilds DownloadTaskEx objects from a parcel and makes typed arrays
 * of them.
 */
package com.uc.browser.download;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadTaskExCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DownloadTaskEx(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DownloadTaskEx[size];
    }
}
