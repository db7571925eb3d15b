package com.MelvaLor.webkit;

public class CoreCallArgs {
}
