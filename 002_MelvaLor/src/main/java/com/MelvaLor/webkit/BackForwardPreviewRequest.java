package com.MelvaLor.webkit;

public class BackForwardPreviewRequest {
}
