package com.MelvaLor.webkit;

public class CmConfirmListener {
}
