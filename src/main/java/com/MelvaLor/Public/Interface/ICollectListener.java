package com.MelvaLor.Public.Interface;

public interface ICollectListener {
    void notifyCollect(String key, String value);
}
