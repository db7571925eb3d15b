package com.MelvaLor.Public.Interface;

import java.util.Map;

/** A player's controls, called by method id with named arguments. */
public interface IMediaPlayerControl {
    void invokeVoidMethod(int method, Map args);

    int invokeIntMethod(int method, Map args);

    boolean invokeBooleanMethod(int method, Map args);

    Object invokeObjectMethod(int method, Map args);

    String invokeStringMethod(int method, Map args);

    Float invokeFloatMethod(int method, Map args);
}
