package com.MelvaLor.webkit;

public class ZoomScaleResolver {
}
