package com.MelvaLor.webkit;

public class DeleteSelectionData {
}
