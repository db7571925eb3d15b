package com.MelvaLor.webkit;

import java.util.Vector;

/** A form post: the url, the boundary, and the field names and values. */
final class FormPostData {
    String url;
    String formData;
    Vector encoding;
    Vector targetFrame;
}
