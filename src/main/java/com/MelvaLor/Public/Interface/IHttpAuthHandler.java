package com.MelvaLor.Public.Interface;

/** Answers the pending HTTP authentication request. */
public interface IHttpAuthHandler {
    void proceed(String username, String password);

    void cancel();
}
