package com.MelvaLor.Public.Interface;

public interface IWebBackForwardList {
    int getCurrentIndex();

    IWebHistoryItem getItemAtIndex(int index);

    int getSize();
}
