package com.MelvaLor.webkit;

public class MemoryCaches {
}
