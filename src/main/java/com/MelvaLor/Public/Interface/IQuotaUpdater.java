package com.MelvaLor.Public.Interface;

public interface IQuotaUpdater {
    void updateQuota(long quota);
}
