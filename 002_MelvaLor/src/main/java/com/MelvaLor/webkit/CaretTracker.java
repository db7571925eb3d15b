package com.MelvaLor.webkit;

public class CaretTracker {
}
