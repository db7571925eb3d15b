/*
 * The previous counts hold the values from before the latest refresh, so callers can compare them
 * with the current ones. expireTime has three states: 0 means not armed, -1 means finished, and
 * any other value is a deadline in milliseconds. isPending is true only while such a deadline has
 * not passed.
 */
package com.uc.browser.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Byte counts and a stall timer for one download. totalBytes holds download_cursize_low, the count
 * the row's bar shows as its secondary progress. Only the previous counts and expireTime are
 * written to a Parcel.
 */
public final class DownloadTaskEx implements Parcelable {
    private long currentBytes;
    private long totalBytes;
    public static final Creator CREATOR;
    long previousBytes;
    long previousTotalBytes;
    private long expireTime;

    /**
     * With b true the previous counts are set equal to the new ones; with b false they keep the
     * values from the last refresh.
     */
    public final void refresh(final DownloadTaskData downloadTaskData, final boolean b) {
        if (!b) {
            this.previousBytes = this.currentBytes;
            this.previousTotalBytes = this.totalBytes;
        }
        this.currentBytes = downloadTaskData.getCurrentSize();
        this.totalBytes = downloadTaskData.getCursizeLow();
        if (b) {
            this.previousBytes = this.currentBytes;
            this.previousTotalBytes = this.totalBytes;
        }
        // Runs at most twice: a passed deadline is set to -1, and the second pass returns on the
        // -1 branch.
        while (true) {
            if (this.expireTime != -1L) {
                // Any positive speed ends the window for good.
                if (downloadTaskData.getInt("download_speed") > 0) {
                    this.expireTime = -1L;
                    return;
                }
                // The first refresh at zero speed arms a deadline 10 s ahead: at 1000 ms it
                // becomes 11000.
                if (this.expireTime == 0L) {
                    this.expireTime = System.currentTimeMillis() + 10000L;
                    return;
                }
                if (this.expireTime > System.currentTimeMillis()) {
                    return;
                }
            }
            else {
                return;
            }
            this.expireTime = -1L;
        }
    }

    public final boolean isPending() {
        return this.expireTime != -1L && this.expireTime >= System.currentTimeMillis();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeLong(this.previousBytes);
        parcel.writeLong(this.previousTotalBytes);
        parcel.writeLong(this.expireTime);
    }

    /**
     * Reads in the same order writeToParcel writes; the current counts start at 0.
     */
    public DownloadTaskEx(final Parcel parcel) {
        this.previousBytes = parcel.readLong();
        this.previousTotalBytes = parcel.readLong();
        this.expireTime = parcel.readLong();
    }

    public DownloadTaskEx() {
    }

    static {
        CREATOR = new DownloadTaskExCreator();
    }
}
