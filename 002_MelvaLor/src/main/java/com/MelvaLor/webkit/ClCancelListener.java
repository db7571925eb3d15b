package com.MelvaLor.webkit;

public class ClCancelListener {
}
