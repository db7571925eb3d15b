/*
 * Holds a parsed content type's MIME type, charset and encoding.
 */
package com.MelvaLor.Network;

final class ContentInfo {
    String mimeType;
    String charset;
    String encoding;
    
    ContentInfo() {
    }
}
