package com.MelvaLor.webkit;

/** The node a double-tap zoom was aimed at, and its enclosing parent's place. */
final class ZoomStateHitNode extends SerialBase {
    int hitTestX;
    int hitTestY;
    int hitTestSlop;
    int hitNodeId;
    int parentNodeId;
    int parentLeft;
    int parentTop;
}
