package com.MelvaLor.Public.Interface;

public interface IWebCoreThreadCallback {
    void onWebCoreThreadCreated();
}
