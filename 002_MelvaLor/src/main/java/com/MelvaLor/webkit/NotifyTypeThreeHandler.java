package com.MelvaLor.webkit;

public class NotifyTypeThreeHandler {
}
