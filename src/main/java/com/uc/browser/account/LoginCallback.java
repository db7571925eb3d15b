/*
 * Listener for account operations: the implementer learns when work starts and finishes, how far
 * it has progressed, and which result or error code it ended with, along with the affected
 * AccountInfo where one applies.
 */
package com.uc.browser.account;

import java.io.InputStream;

public interface LoginCallback {

    void onResult(int resultCode);

    void onProgress(int current, int total);

    void onResultInfo(int resultCode, AccountInfo accountInfo);

    void onAccountUpdate(AccountInfo accountInfo, boolean saveIt);

    void onStreamLoaded(InputStream is, AccountInfo accountInfo);

    void onError(int i, int errorCode);

    void onErrorInfo(int errorCode, AccountInfo accountInfo);

    void onAccountChanged(AccountInfo accountInfo);

    void onStart();

    void onFinish();
}
