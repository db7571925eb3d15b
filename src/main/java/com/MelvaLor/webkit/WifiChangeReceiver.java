package com.MelvaLor.webkit;

public class WifiChangeReceiver {
}
