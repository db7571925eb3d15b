package com.MelvaLor.webkit;

public class DeviceOrientationService {
}
