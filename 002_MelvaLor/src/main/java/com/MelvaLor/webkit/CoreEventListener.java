package com.MelvaLor.webkit;

public interface CoreEventListener {
}
