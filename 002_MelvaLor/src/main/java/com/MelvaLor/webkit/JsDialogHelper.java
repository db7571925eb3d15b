package com.MelvaLor.webkit;

public class JsDialogHelper {
}
