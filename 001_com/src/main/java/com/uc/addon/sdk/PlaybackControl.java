package com.uc.addon.sdk;

/** The SDK's notification handler (LazySdkHolder.getNotificationHandler). */
public interface PlaybackControl {
}
