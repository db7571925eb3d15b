package com.MelvaLor.webkit;

public class SavePageRequest {
}
