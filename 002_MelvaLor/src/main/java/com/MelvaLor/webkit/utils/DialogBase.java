package com.MelvaLor.webkit.utils;

public class DialogBase {
}
