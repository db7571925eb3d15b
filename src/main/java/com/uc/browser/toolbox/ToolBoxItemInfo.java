/*
 * Holds the settings for one tool box entry, filled in by ToolBoxItemList. It can load the entry's
 * icon from assets and report whether the tool can be used now.
 */
package com.uc.browser.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.uc.addon.adapter.BitmapLoader;
import com.uc.addon.engine.EngineGlobals;
import com.uc.framework.AddonManager;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.assistant.ErrorReporter;

import java.io.IOException;
import java.io.InputStream;

public final class ToolBoxItemInfo {
    /**
     * Stays -1 until the entry is added to a list, which sets it to the entry's list position.
     */
    int index = -1;
    int toolId = -1;
    String imagePath = null;
    boolean isAddonImage = false;
    String packageName = null;
    int titleId = -1;
    String statTag = null;
    boolean alwaysEnabled = false;
    String downloadUrl = null;
    String apkName = null;
    String actionName = null;

    public final void setImage(String imagePath, boolean isAddonImage) {
        this.imagePath = imagePath;
        this.isAddonImage = isAddonImage;
    }

    final Drawable loadIcon(Context context) {
        Drawable drawable = null;
        try {
            // The icon is read from the engine's global assets, while the passed context only
            // supplies resources for the drawable.
            InputStream inputStream = EngineGlobals.context.getAssets().open(this.imagePath);
            Bitmap bitmap = BitmapLoader.decodeScaled(inputStream, 54, 54);
            inputStream.close();
            if (bitmap != null) {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
                // The current theme's transformation is applied to every loaded icon.
                ThemeManager.getInstance().getTheme().transformDrawable(drawable);
            }
        }
        catch (IOException e) {
            // A read failure is reported and the method returns null, so callers must handle a
            // missing icon.
            ErrorReporter.onError();
        }
        return drawable;
    }

    public final boolean isAvailable() {
        // Built-in entries short-circuit here, so their null packageName is never looked up; other
        // entries are usable only while AddonManager returns an add-on for their package.
        return (this.alwaysEnabled || AddonManager.getInstance().getAddon(this.packageName) != null);
    }
}
