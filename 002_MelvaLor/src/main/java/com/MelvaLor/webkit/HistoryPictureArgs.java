package com.MelvaLor.webkit;

public class HistoryPictureArgs {
}
