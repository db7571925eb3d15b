package com.MelvaLor.Public.Interface;

/** Receives a value the engine produces later (a file, a colour, a set of origins ...). */
public interface ValueCallback {
    void onReceiveValue(Object value);
}
