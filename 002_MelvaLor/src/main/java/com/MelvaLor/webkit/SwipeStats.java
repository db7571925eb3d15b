package com.MelvaLor.webkit;

public class SwipeStats {
}
