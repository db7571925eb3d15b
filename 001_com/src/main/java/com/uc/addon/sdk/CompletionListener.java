package com.uc.addon.sdk;

/** The SDK's timer bridge (LazySdkHolder.getTimerBridge). */
public interface CompletionListener {
}
