package com.MelvaLor.webkit;

public class WebHistoryItem {
}
