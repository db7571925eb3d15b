package com.uc.addon.sdk;

/** The SDK's event handler (LazySdkHolder.getEventHandler). */
public interface listView {
}
