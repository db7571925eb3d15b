package com.MelvaLor.jnibridge;

public interface ModelAgentListener {
}
