package com.MelvaLor.webkit;

public class HTML5VideoViewProxy {
}
