package com.MelvaLor.webkit;

import java.util.Vector;

/** A camera upload post: the url and the data parts. */
final class CameraPostData {
    String url;
    Vector data;
}
