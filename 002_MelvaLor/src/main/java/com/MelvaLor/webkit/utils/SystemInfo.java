package com.MelvaLor.webkit.utils;

public class SystemInfo {
}
