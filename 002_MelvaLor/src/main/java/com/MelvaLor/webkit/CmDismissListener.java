package com.MelvaLor.webkit;

public class CmDismissListener {
}
