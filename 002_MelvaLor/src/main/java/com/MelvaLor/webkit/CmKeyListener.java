package com.MelvaLor.webkit;

public class CmKeyListener {
}
