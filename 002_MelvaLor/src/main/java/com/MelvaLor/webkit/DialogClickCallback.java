package com.MelvaLor.webkit;

public class DialogClickCallback {
}
