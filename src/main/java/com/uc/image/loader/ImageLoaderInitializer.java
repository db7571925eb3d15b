package com.uc.image.loader;

import android.content.Context;

import com.MelvaLor.app.AppContext;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.uc.browser.skinmgmt.SkinInfo;
import com.uc.browser.skinmgmt.SkinUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the image loader up once, before its first use. A key that is no URI is a wallpaper's
 * SkinInfo.toJson(): its picture is the logo, or the wallpaper file where it has none, read from
 * the assets for a built-in wallpaper and from its folder for the others.
 */
public final class ImageLoaderInitializer {
    private ImageLoaderInitializer() {
    }

    public static synchronized void ensureInitialized() {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            Context context = AppContext.getApplicationContext();
            loader.init(new ImageLoaderConfiguration.Builder(context).imageDownloader(new BaseImageDownloader(context) {
                @Override
                protected InputStream getStreamFromOtherSource(String key, Object extra) throws IOException {
                    try {
                        SkinInfo skin = SkinInfo.fromJson(new JSONObject(key));
                        String file = skin.logoFileName != null && skin.logoFileName.length() > 0 ? skin.logoFileName : skin.fileName;
                        return SkinUtils.isBuiltinSkin(skin) ? context.getAssets().open(file) : new FileInputStream(skin.dirPath + file);
                    } catch (JSONException e) {
                        return super.getStreamFromOtherSource(key, extra);
                    }
                }
            }).build());
        }
    }
}
