package com.MelvaLor.webkit;

public class RetryRunnable {
}
