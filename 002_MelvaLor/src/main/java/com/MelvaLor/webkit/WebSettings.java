package com.MelvaLor.webkit;

public class WebSettings {
}
