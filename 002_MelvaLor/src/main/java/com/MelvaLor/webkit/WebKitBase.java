package com.MelvaLor.webkit;

public class WebKitBase {
}
