package com.uc.browser.mediaplayer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Names one episode of a video: the video, its source and album, and where the episode stands
 * in them. An id of 0 or below names none.
 */
public class EpisodeDescribeID implements Cloneable, Parcelable {
    public static final Parcelable.Creator CREATOR = new EpisodeDescribeIdCreator();

    public int id;
    public int videoId;
    public int srcId;
    public int sourceId;
    public int episodeId;
    public int episodeIndex;
    public int albumId;
    public int listIndex;

    public EpisodeDescribeID() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    EpisodeDescribeID(Parcel parcel) {
        id = parcel.readInt();
        videoId = parcel.readInt();
        srcId = parcel.readInt();
        sourceId = parcel.readInt();
        episodeId = parcel.readInt();
        episodeIndex = parcel.readInt();
        albumId = parcel.readInt();
        listIndex = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeInt(videoId);
        parcel.writeInt(srcId);
        parcel.writeInt(sourceId);
        parcel.writeInt(episodeId);
        parcel.writeInt(episodeIndex);
        parcel.writeInt(albumId);
        parcel.writeInt(listIndex);
    }

    public EpisodeDescribeID copy() {
        try {
            return (EpisodeDescribeID) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
