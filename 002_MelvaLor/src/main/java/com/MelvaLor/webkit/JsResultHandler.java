package com.MelvaLor.webkit;

public class JsResultHandler {
}
