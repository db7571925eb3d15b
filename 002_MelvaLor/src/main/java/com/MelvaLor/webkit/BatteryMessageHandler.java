package com.MelvaLor.webkit;

public class BatteryMessageHandler {
}
