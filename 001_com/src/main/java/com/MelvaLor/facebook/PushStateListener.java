package com.MelvaLor.facebook;

/** Told by FacebookPushManager when the push registration logs in, logs out or must refresh. */
interface PushStateListener {
    void onLogin();

    void onLogout();

    void onRefresh();
}
