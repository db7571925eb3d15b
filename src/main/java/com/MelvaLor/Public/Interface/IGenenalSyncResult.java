package com.MelvaLor.Public.Interface;

public interface IGenenalSyncResult {
    void setIntResult(int value);

    int getIntResult();

    void wakeUp();
}
