package com.MelvaLor.webkit;

public class ZoomStateHitNode {
}
