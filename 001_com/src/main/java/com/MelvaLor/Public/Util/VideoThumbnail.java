package com.MelvaLor.Public.Util;

public class VideoThumbnail {
}
