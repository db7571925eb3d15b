package com.MelvaLor.Public.Interface;

public interface IWebBackForwardListClient {
    void onNewHistoryItem(IWebHistoryItem item);

    void onIndexChanged(IWebHistoryItem item, int index);
}
