package com.MelvaLor.webkit;

public class DeviceOrientationManager {
}
