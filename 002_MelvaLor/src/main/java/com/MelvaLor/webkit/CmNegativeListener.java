package com.MelvaLor.webkit;

public class CmNegativeListener {
}
