package com.MelvaLor.Public.Interface;

public interface IJsResult {
    void cancel();

    void confirm();
}
