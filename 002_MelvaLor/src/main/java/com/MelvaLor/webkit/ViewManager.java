package com.MelvaLor.webkit;

public class ViewManager {
}
