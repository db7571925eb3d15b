package com.MelvaLor.webkit;

public class StorageOriginInfo {
}
