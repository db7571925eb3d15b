package com.uc.addon.sdk.remote;

import android.os.Parcel;
import android.os.Parcelable;

/** A download task as an add-on sees it: what to fetch, where to, and how far it is. */
public class DownloadTask implements Parcelable {
    public int taskId;
    public String url;
    public String fileName;
    public String savePath;
    public int type;
    public String title;
    public boolean highPriority;
    public int state;
    public int currentSize;
    public long currentSizeBytes;
    public int totalSize;
    public long totalSizeBytes;
    public int speed;

    public DownloadTask() {
    }

    protected DownloadTask(Parcel in) {
        taskId = in.readInt();
        url = in.readString();
        fileName = in.readString();
        savePath = in.readString();
        type = in.readInt();
        title = in.readString();
        highPriority = in.readInt() != 0;
        state = in.readInt();
        currentSize = in.readInt();
        currentSizeBytes = in.readLong();
        totalSize = in.readInt();
        totalSizeBytes = in.readLong();
        speed = in.readInt();
    }

    /** The path of the saved file: the folder, then the file's name. */
    public String getFilePath() {
        if (savePath == null || fileName == null) {
            return null;
        }
        return savePath.endsWith("/") ? savePath + fileName : savePath + "/" + fileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(taskId);
        dest.writeString(url);
        dest.writeString(fileName);
        dest.writeString(savePath);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeInt(highPriority ? 1 : 0);
        dest.writeInt(state);
        dest.writeInt(currentSize);
        dest.writeLong(currentSizeBytes);
        dest.writeInt(totalSize);
        dest.writeLong(totalSizeBytes);
        dest.writeInt(speed);
    }

    public static final Creator<DownloadTask> CREATOR = new Creator<DownloadTask>() {
        @Override
        public DownloadTask createFromParcel(Parcel in) {
            return new DownloadTask(in);
        }

        @Override
        public DownloadTask[] newArray(int size) {
            return new DownloadTask[size];
        }
    };
}
