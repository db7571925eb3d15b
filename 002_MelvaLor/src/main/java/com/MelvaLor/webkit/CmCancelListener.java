package com.MelvaLor.webkit;

public class CmCancelListener {
}
