package com.MelvaLor.webkit;

public class TextChange {
}
