package com.MelvaLor.webkit;

public class FileChooserRequest {
}
