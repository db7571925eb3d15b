package com.MelvaLor.facebook;

/**
 * What the push side (FacebookPushManager and its callbacks) reports to the Facebook controller:
 * each call moves the controller on through its own task on the main looper. Push login is
 * onRetryLogin, a push error onConnectTimeout, a refresh onRefreshAccount, Facebook registration
 * success onEnableRequested, its failure onShowResult, unregistering onNoOpRequested.
 */
public interface OnStateListener {
    void onRetryLogin();

    void onNoOpRequested();

    void onShowResult();

    void onEnableRequested();

    void onRefreshAccount();

    void onConnectTimeout();
}
