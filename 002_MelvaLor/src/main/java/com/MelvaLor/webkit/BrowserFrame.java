package com.MelvaLor.webkit;

public class BrowserFrame {
}
