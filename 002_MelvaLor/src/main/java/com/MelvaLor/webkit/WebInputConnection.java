package com.MelvaLor.webkit;

public class WebInputConnection {
}
