package com.MelvaLor.webkit;

public class CompositionArgs {
}
