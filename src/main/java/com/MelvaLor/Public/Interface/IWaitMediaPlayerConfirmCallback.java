package com.MelvaLor.Public.Interface;

public interface IWaitMediaPlayerConfirmCallback {
    void onConfirmResult(boolean confirmed);
}
