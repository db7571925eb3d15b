/* Stand-in for the Vitamio library's io.vov.vitamio.TrackInfo (outside code): one track's type and name. */
package io.vov.vitamio;

public class TrackInfo {
    public static final int MEDIA_TRACK_TYPE_VIDEO = 1;
    public static final int MEDIA_TRACK_TYPE_AUDIO = 2;
    public static final int MEDIA_TRACK_TYPE_TIMEDTEXT = 3;

    private final int mType;
    private final String mName;

    public TrackInfo(int type, String name) {
        mType = type;
        mName = name;
    }

    public int getTrackType() { return mType; }
    public String getTrackName() { return mName; }
}
