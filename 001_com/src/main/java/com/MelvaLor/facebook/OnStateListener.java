package com.MelvaLor.facebook;

/**
 * The Facebook notification states that the page and the push side report to the controller:
 * each call moves the controller on through its own task on the main looper.
 */
public interface OnStateListener {
    void onResumed();

    void onAccountRemoved();

    void onRetryLogin();

    void onNoOpRequested();

    void onShowResult();

    void onEnableRequested();

    void onRefreshAccount();

    void onConnectTimeout();

    void onAction(int action, Object obj);
}
