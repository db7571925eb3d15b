package com.MelvaLor.webkit;

public class LayerUpdate {
}
