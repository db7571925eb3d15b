package com.uc.image.loader;

import com.MelvaLor.app.AppContext;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Sets the image loader up once, with the default configuration, before its first use. */
public final class ImageLoaderInitializer {
    private ImageLoaderInitializer() {
    }

    public static synchronized void ensureInitialized() {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(AppContext.getApplicationContext()));
        }
    }
}
