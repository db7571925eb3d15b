/*
 * Plain holder for one resource's URL, title, MIME type, encoding and referrer strings.
 */
package com.MelvaLor.webkit;

final class ResourceInfo
{
    String url;
    String title;
    String mimeType;
    String encoding;
    String referrer;
}
