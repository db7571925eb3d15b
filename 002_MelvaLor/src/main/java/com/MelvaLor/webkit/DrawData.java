package com.MelvaLor.webkit;

public class DrawData {
}
