package com.MelvaLor.webkit;

public class WebCoreThreadWatchdog {
}
