package com.MelvaLor.webkit;

public class SavePictureRequest {
}
