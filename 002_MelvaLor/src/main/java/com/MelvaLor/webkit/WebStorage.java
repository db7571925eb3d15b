package com.MelvaLor.webkit;

public class WebStorage {
}
