/*
 * Renders 48 dp square ARGB_8888 thumbnails through VideoThumbnail.draw. createThumbnail picks the
 * path: a non-playlist file is rendered directly and its bitmap returned. For a playlist, up to
 * ten entries are rendered and null is returned. The entries come either from numbered files
 * beside the playlist or from its parsed lines, depending on the playlist's path.
 */
package com.uc.browser.myvideo.thumbnail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.MelvaLor.Public.Util.VideoThumbnail;
import com.uc.util.hosts.BitmapUtils;

import java.io.File;
import java.util.ArrayList;

public final class ThumbnailCreator {
    private static boolean initialized = false;

    private static Bitmap renderThumb(Context context, File file) {
        if (!initialized) {
            initialized = true;
        }
        // A null context or file yields null.
        if (context == null || file == null) {
            return null;
        }
        if (file.exists() && file.isFile()) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // 48 dp in pixels with the fraction truncated: density 2.0 gives 96 x 96, and density
            // 1.33 gives 63 x 63.
            Point point = new Point((int) (48.0f * displayMetrics.density), (int) (48.0f * displayMetrics.density));
            Bitmap bitmap = BitmapUtils.createBitmap(point.x, point.y, Bitmap.Config.ARGB_8888);
            Rect rect = new Rect();
            rect.left = 0;
            rect.top = 0;
            rect.right = point.x;
            rect.bottom = point.y;
            file.getAbsolutePath();
            // When draw returns false the result is null and the allocated bitmap is dropped.
            if (VideoThumbnail.draw(rect, bitmap)) {
                return bitmap;
            }
        }
        return null;
    }

    private static Bitmap renderPlaylistThumbs(Context context, File file) {
        ArrayList lines = new PlaylistParser(file.getAbsolutePath()).getLines();
        if (lines != null && lines.size() > 0) {
            int i;
            // Caps the count at ten, so a 25-entry playlist renders at most its first ten lines.
            if (10 > lines.size()) {
                i = lines.size();
            } else {
                i = 10;
            }
            int i2 = 0;
            while (i2 < i) {
                String str = (String) lines.get(i2);
                if (str != null) {
                    File file2;
                    if (str.startsWith("file://")) {
                        file2 = new File(str.substring("file://".length()));
                    } else {
                        file2 = new File(str);
                        // Relative entries are resolved against the playlist's folder
                        if (!file2.exists()) {
                            file2 = new File(file.getParentFile(), str);
                        }
                    }
                    if (file2.exists()) {
                        // Rendered bitmaps are not kept. Entries that cannot be found are skipped
                        // without ending the loop.
                        renderThumb(context, file2);
                    }
                }
                i2++;
            }
        }
        return null;
    }

    /**
     * Walks files named 0, 1, 2 and so on in the playlist's folder, stopping at the first gap or
     * after ten. With 0, 1 and 3 present, only 0 and 1 are rendered.
     */
    private static Bitmap renderSequenceThumbs(Context context, File file) {
        int i = 0;
        if (file != null) {
            do {
                File file2 = new File(file.getParent(), String.valueOf(i));
                if (i >= 10) {
                    break;
                } else if (file2.exists() && file2.isFile()) {
                    renderThumb(context, file2);
                    i++;
                } else {
                    break;
                }
            } while (i < 10);
        }
        return null;
    }

    public static Bitmap createThumbnail(Context context, File file) {
        new StringBuilder("createThumbnail: ").append(file.getAbsolutePath());
        if (PlaylistParser.isPlaylistFile(file)) {
            String absolutePath = file.getAbsolutePath();
            // Paths containing either of two fixed folder names use the numbered-file layout; all
            // others are resolved from the playlist's entries.
            boolean z = absolutePath.contains("UCDownloads") || absolutePath.contains("com.MelvaLor");
            if (z) {
                renderSequenceThumbs(context, file);
            } else {
                renderPlaylistThumbs(context, file);
            }
        } else {
            // This is the only branch that returns a bitmap.
            return renderThumb(context, file);
        }
        return null;
    }
}
