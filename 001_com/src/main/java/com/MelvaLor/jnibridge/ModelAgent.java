package com.MelvaLor.jnibridge;

public class ModelAgent {
}
