package com.MelvaLor.webkit;

public class RectSet {
}
