package com.uc.framework.resource;

import com.MelvaLor.app.AppContext;
import com.uc.GlobalConst;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A resource file the app ships and may update: the copy under the app's data folder (an update)
 * wins over the one in the assets at the same path.
 */
public final class StreamProxy {
    private final String path;

    public StreamProxy(String path) {
        this.path = path;
    }

    public InputStream openStream() throws IOException {
        if (GlobalConst.gDataDir != null) {
            File updated = new File(GlobalConst.gDataDir, path);
            if (updated.isFile()) {
                return new FileInputStream(updated);
            }
        }
        if (AppContext.context == null) {
            throw new IOException("no app context for " + path);
        }
        return AppContext.getAssets().open(path);
    }
}
