/*
 * Callback that receives a loaded file plus an optional extra object, such as the target ImageView
 * supplied by ThumbnailHandler.
 */
package com.uc.browser.myvideo.thumbnail;

import java.io.File;

public interface FileListener {
    void onFileLoaded(File file, Object obj);
}
