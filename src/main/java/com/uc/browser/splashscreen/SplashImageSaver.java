/*
 * Background task that writes a splash bitmap to SplashConfig's logo path as a JPEG at quality 80.
 * It returns a Boolean success flag that onPostExecute ignores. Only the first element of the
 * argument array is used.
 */
package com.uc.browser.splashscreen;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 启动画面保存到文件
 */
final class SplashImageSaver extends AsyncTask {

    private SplashImageSaver() {}

    /**
     * The byte argument is ignored; this constructor delegates to the private one.
     */
    SplashImageSaver(byte b) {
        this();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return SplashImageSaver.compressAndSave((Bitmap[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
    }

    /**
     * 压缩并保存到本地
     */
    private static Boolean compressAndSave(Bitmap... params) {
        // An empty array or a null first bitmap returns false without touching disk.
        if (params.length <= 0) {
            return false;
        }

        Bitmap bitmap = params[0];

        if (null == bitmap) {
            return false;
        }

        // 按密度进行缩放
        if (bitmap.getWidth() > DeviceInfo.getMinSize()
                && bitmap.getHeight() > DeviceInfo.getMaxSize()) {
            // Example: density 320 gives ratio 2.0, so a 720x1280 bitmap becomes 1440x2560, while
            // density 0 keeps ratio 1.0; scaling happens only when both dimensions exceed the
            // device bounds.
            float ratio = ViewHelper2.screenDensity > 0 ? ViewHelper2.screenDensity / 160.0F : 1.0F;
            bitmap = Bitmap.createScaledBitmap(bitmap,
                    (int) (bitmap.getWidth() * ratio),
                    (int) (ratio * bitmap.getHeight())
                    , false);
        }

        String filePath = SplashConfig.getLogoPath();
        File imageFile = new File(filePath);
        File folder = imageFile.getParentFile();
        // Parent folders are created first so the FileOutputStream can open.
        if (!folder.exists()) {
            folder.mkdirs();
        }

        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(imageFile));
            // A failure while opening, compressing or closing is reported and returns false.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            ErrorReporter.report();
            return false;
        }
        return true;
    }

}
