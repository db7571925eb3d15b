package com.MelvaLor.webkit;

public class CmPositiveListener {
}
