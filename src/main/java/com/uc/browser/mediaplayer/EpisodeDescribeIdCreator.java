/*
 * Parcelable creator that rebuilds EpisodeDescribeID objects through their Parcel constructor and
 * allocates typed arrays of them.
 */
package com.uc.browser.mediaplayer;

import android.os.Parcel;
import android.os.Parcelable;

final class EpisodeDescribeIdCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new EpisodeDescribeID(parcel);
	}
	
	@Override
	public final Object[] newArray(int size) {
		return new EpisodeDescribeID[size];
	}
}
