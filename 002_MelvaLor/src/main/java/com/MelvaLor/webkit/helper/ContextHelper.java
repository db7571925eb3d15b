package com.MelvaLor.webkit.helper;

public interface ContextHelper {
}
