package com.MelvaLor.webkit;

public class FontDownloadFinishTask {
}
