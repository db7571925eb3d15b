package com.MelvaLor.webkit;

public class CallbackData {
}
