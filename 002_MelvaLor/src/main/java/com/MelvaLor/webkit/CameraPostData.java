package com.MelvaLor.webkit;

public class CameraPostData {
}
