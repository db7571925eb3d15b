package com.MelvaLor.webkit;

public class ClKeyListener {
}
