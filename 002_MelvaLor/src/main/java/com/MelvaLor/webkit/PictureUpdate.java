package com.MelvaLor.webkit;

public class PictureUpdate {
}
