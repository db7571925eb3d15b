package com.MelvaLor.webkit;

public class SelectionState {
}
