package com.MelvaLor.webkit;

public class DebugTrace {
}
