package com.MelvaLor.webkit;

public class TouchTarget {
}
