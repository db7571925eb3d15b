/*
 * Loads the splash image off the main thread and publishes it through SplashManager's static
 * fields. The saved home-page snapshot is used when SplashManager.ready. Otherwise storage type
 * "1" uses the cached logo or the bundled asset, and any other type loads the configured
 * background through ThemeResources into remoteDrawable, not into the result. onPreExecute and
 * onPostExecute set and clear the loading flag on the main thread.
 */
package com.uc.browser.splashscreen;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.BitmapUtils;
import com.uc.util.assistant.ErrorReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** 载入启动画面的异步任务。 */
final class SplashLoadTask extends AsyncTask {
    /**
     * 加载启动画面清单。
     *
     * @return BitmapDrawable 启动画面清单。
     */
    private static BitmapDrawable loadSplashDrawable() {
        BitmapDrawable result = null;
        try {
            BitmapDrawable splashDrawable = null;
            if (SplashManager.ready) {
                final Bitmap snapshot = BitmapUtils
                        .loadBitmap(SplashCache.getSnapshotPath());
                // A snapshot that fails to load leaves the result null; this branch has no
                // fallback to the logo.
                if (snapshot != null) {
                    splashDrawable = new BitmapDrawable(
                            SplashManager.context.getResources(), snapshot);
                }
            } else if ("1".equals(SplashManager.config.storageType)) {
                // 优先使用缓存的 logo。
                if (SplashConfig.isLogoCached()) {
                    final File logoFile = new File(SplashConfig.getLogoPath());
                    final InputStream festaStream = new FileInputStream(logoFile);
                    splashDrawable = new BitmapDrawable(SplashManager.context.getResources(), festaStream);
                    festaStream.close();
                }
                // Falls back to the bundled asset when no cached logo was loaded.
                if (splashDrawable == null) {
                    //load default from asset file
                    final AssetManager assetManager = SplashManager.context.getAssets();
                    final InputStream inputStream = assetManager.open("UCMobile/images/init_logo.jpg");
                    splashDrawable = new BitmapDrawable(SplashManager.context.getResources(), inputStream);
                    inputStream.close();
                }

            } else {
                // The theme is refreshed before the lookup. This branch leaves splashDrawable
                // null, so the task returns null.
                ThemeManager.getInstance().refresh();
                final Drawable festaDrawable = ThemeResources.getDrawable(
                        SplashManager.config.backgroundPath, false);
                if (festaDrawable != null
                        && festaDrawable instanceof BitmapDrawable) {
                    SplashManager.remoteDrawable = (BitmapDrawable) festaDrawable;
                }
            }

            // Assigned from the background thread here and again in onPostExecute on success.
            SplashManager.splashDrawable = splashDrawable;
            result = splashDrawable;
        } catch (Exception e) {
            // Any exception, such as a missing asset, leaves the result null.
            ErrorReporter.report();
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadSplashDrawable();
    }

    /**
     * @param result 任务执行的结果 {@link #doInBackground}.
     */
    @Override
    protected final void onPostExecute(Object result) {
        final BitmapDrawable splashDrawable = (BitmapDrawable) result;
        // Only a non-null result sets shown and drops the context. After a null result shown stays
        // false, so init can run again.
        SplashManager.loading = false;
        if (splashDrawable != null) {
            SplashManager.shown = true;
            SplashManager.splashDrawable = splashDrawable;
            SplashManager.context = null;
        }
    }

	@Override
	protected final void onPreExecute() {
        SplashManager.loading = true;
	}
}
