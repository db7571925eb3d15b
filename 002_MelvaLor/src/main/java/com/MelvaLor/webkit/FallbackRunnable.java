package com.MelvaLor.webkit;

public class FallbackRunnable {
}
