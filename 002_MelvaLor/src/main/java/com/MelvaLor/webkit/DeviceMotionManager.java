package com.MelvaLor.webkit;

public class DeviceMotionManager {
}
