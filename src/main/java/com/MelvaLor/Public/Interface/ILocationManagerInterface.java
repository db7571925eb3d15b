package com.MelvaLor.Public.Interface;

import android.location.LocationListener;

public interface ILocationManagerInterface {
    void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener);

    void requestLocationUpdatesWithUrl(String provider, long minTime, float minDistance, LocationListener listener, String url);

    void removeUpdates(LocationListener listener);
}
