/*
 * Stand-in for the URI schemes of the app's obfuscated copy of Universal Image Loader 1.8.x
 * (com.a.a.b.d.d = ImageDownloader.Scheme); wrapping is the served 1.8.4 scheme's.
 */
package com.a.a.b.d;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

public enum d {
    FILE;

    /** wraps a path into a URI of this scheme */
    public String b(String path) {
        return ImageDownloader.Scheme.valueOf(name()).wrap(path);
    }
}
