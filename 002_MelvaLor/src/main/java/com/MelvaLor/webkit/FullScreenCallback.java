package com.MelvaLor.webkit;

public class FullScreenCallback {
}
