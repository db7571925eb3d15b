/*
 * Paints the current skin into a target rect: a solid color plus an optional gradient when the
 * color skin is enabled, otherwise a slice of WallpaperRenderer.wallpaperBitmap with an optional
 * gradient on top. The static fields hold the skin state set through the package-level setters.
 * The compute helpers map a drawing kind to a source rect: 0 the band from DeviceInfo.sizeB minus
 * DeviceInfo.sizeD down to DeviceInfo.sizeB, 1 a band of the target height starting at that same
 * row, 2 a bottom band of the target height, 3 the whole area. For a wallpaper, these rects are
 * scaled into bitmap pixels by bitmap width over DeviceInfo.sizeA.
 */
package com.uc.browser.skinmgmt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.uc.util.device.DeviceInfo;

public final class SkinPainter {
    private static boolean skinEnabled = false;
    private static int skinColor = 0;
    private static LinearGradientDrawable skinDrawable;
    /**
     * Scratch rects shared by every draw call; their contents only mean something within a single
     * call.
     */
    private static final Rect tempRect = new Rect();
    private static final Rect tempClipRect = new Rect();

    public static boolean isSkinActive() {
        return skinEnabled || WallpaperRenderer.wallpaperBitmap != null;
    }

    /**
     * Turning the color skin off also drops its color and gradient, so a later enable has nothing
     * to paint until setSkinColor or setGradient runs.
     */
    static void setSkinEnabled(boolean enabled) {
        skinEnabled = enabled;
        if (!skinEnabled) {
            skinColor = 0;
            skinDrawable = null;
        }
    }

    static void setSkinColor(int color) {
        skinColor = color;
    }

    static void setGradient(int[] gradientcolors, float[] gradientpositions) {
        skinDrawable = new LinearGradientDrawable(gradientcolors, gradientpositions);
    }

    public static void drawSkin(Canvas canvas, Rect rect, int kind) {
        drawSkinWithPaint(canvas, rect, kind, null);
    }

    public static void drawSkinWithPaint(Canvas canvas, Rect rect, int kind, Paint drawPaint) {
        if (canvas != null && rect != null) {
            // The color skin takes priority: once it is enabled, every branch returns before the
            // wallpaper bitmap is considered, even when one is loaded.
            if (skinEnabled) {
                if (skinColor != 0 || skinDrawable != null) {
                    // A zero color counts as unset, so a fully transparent black skin color draws
                    // nothing here.
                    if (skinColor != 0) {
                        canvas.save();
                        canvas.clipRect(rect);
                        canvas.drawColor(skinColor);
                        canvas.restore();
                    }
                    if (skinDrawable != null) {
                        // Any kind outside 0 to 3 leaves tempClipRect holding whatever the
                        // previous call put there.
                        switch (kind) {
                            case 0:
                                computeTopRect(tempClipRect);
                                break;
                            case 1:
                                computeTopRectHeight(tempClipRect, rect.height());
                                break;
                            case 2:
                                computeBottomRectHeight(tempClipRect, rect.height());
                                break;
                            case 3:
                                computeFullRect(tempClipRect);
                                break;
                        }
                        canvas.save();
                        canvas.clipRect(rect);
                        // Shifting the canvas up by the slice's top lines the gradient up with the
                        // screen position the slice came from. For a rect at the top of the
                        // canvas, kind 2, a rect 50 tall and DeviceInfo.sizeB of 1280, the canvas
                        // moves up 1230, so the last 50 rows of the gradient fall inside the rect.
                        canvas.translate(0.0f, (float) (-tempClipRect.top));
                        tempRect.set(0, 0, DeviceInfo.sizeA, DeviceInfo.sizeB);
                        drawGradient(canvas, tempRect);
                        canvas.restore();
                        return;
                    }
                    return;
                }
                return;
            }
            // Reached only when the color skin is off; with a null bitmap nothing is drawn.
            Bitmap wallpaperBitmap = WallpaperRenderer.wallpaperBitmap;
            if (wallpaperBitmap != null) {
                switch (kind) {
                    case 0:
                        computeTopRect(tempClipRect);
                        break;
                    case 1:
                        computeTopRectHeight(tempClipRect, rect.height());
                        break;
                    case 2:
                        computeBottomRectHeight(tempClipRect, rect.height());
                        break;
                    case 3:
                        computeFullRect(tempClipRect);
                        break;
                }
                canvas.save();
                // drawPaint may be null, which Canvas.drawBitmap accepts; the slice is stretched
                // to fill rect.
                canvas.drawBitmap(wallpaperBitmap, tempClipRect, rect, drawPaint);
                canvas.restore();
                // skinDrawable can only be set here if setGradient ran after the last
                // setSkinEnabled(false), because that call clears it.
                if (skinDrawable != null) {
                    canvas.save();
                    canvas.clipRect(rect);
                    canvas.translate(0.0f, (float) (-tempClipRect.top));
                    tempRect.set(0, 0, DeviceInfo.sizeA, DeviceInfo.sizeB);
                    drawGradient(canvas, tempRect);
                    canvas.restore();
                }
            }
        }
    }

    private static void computeTopRect(Rect rect) {
        if (skinEnabled) {
            rect.set(0, DeviceInfo.sizeB - DeviceInfo.sizeD, DeviceInfo.sizeA, DeviceInfo.sizeB);
        } else {
            Bitmap wallpaperBitmap = WallpaperRenderer.wallpaperBitmap;
            if (wallpaperBitmap != null) {
                // Example: a 1440-wide bitmap with DeviceInfo.sizeA of 720 gives a factor of 2, so
                // a band that starts at row 100 on screen starts at row 200 of the bitmap and runs
                // to its bottom.
                rect.set(0, (int) ((((float) wallpaperBitmap.getWidth()) / DeviceInfo.sizeA) * ((float) (DeviceInfo.sizeB - DeviceInfo.sizeD))), wallpaperBitmap.getWidth(), wallpaperBitmap.getHeight());
            }
        }
    }

    private static void computeFullRect(Rect rect) {
        if (skinEnabled) {
            rect.set(0, 0, DeviceInfo.sizeA, DeviceInfo.sizeB);
            return;
        }
        Bitmap wallpaperBitmap = WallpaperRenderer.wallpaperBitmap;
        if (wallpaperBitmap != null) {
            rect.set(0, 0, wallpaperBitmap.getWidth(), wallpaperBitmap.getHeight());
        }
    }

    private static void computeTopRectHeight(Rect rect, int height) {
        int top;
        if (skinEnabled) {
            top = DeviceInfo.sizeB - DeviceInfo.sizeD;
            rect.set(0, top, DeviceInfo.sizeA, top + height);
            return;
        }
        Bitmap wallpaperBitmap = WallpaperRenderer.wallpaperBitmap;
        if (wallpaperBitmap != null) {
            float scale = ((float) wallpaperBitmap.getWidth()) / DeviceInfo.sizeA;
            top = (int) (((float) (DeviceInfo.sizeB - DeviceInfo.sizeD)) * scale);
            // Height scales by the same factor: with factor 2, top 200 and a 50-tall rect, the
            // slice covers bitmap rows 200 to 300.
            rect.set(0, top, wallpaperBitmap.getWidth(), ((int) (((float) height) * scale)) + top);
        }
    }

    private static void computeBottomRectHeight(Rect rect, int height) {
        int top;
        if (skinEnabled) {
            top = DeviceInfo.sizeB - height;
            rect.set(0, top, DeviceInfo.sizeA, DeviceInfo.sizeB);
            return;
        }
        Bitmap wallpaperBitmap = WallpaperRenderer.wallpaperBitmap;
        if (wallpaperBitmap != null) {
            float factor = ((float) wallpaperBitmap.getWidth()) / DeviceInfo.sizeA;
            int orgHeight = wallpaperBitmap.getHeight();
            // The slice is anchored at the bitmap's bottom: a 2000-tall bitmap, factor 2 and a
            // 50-tall rect give rows 1900 to 2000.
            rect.set(0, orgHeight - ((int) (((float) height) * factor)), wallpaperBitmap.getWidth(), orgHeight);
        }
    }

    /**
     * setBounds rebuilds the drawable's shader for this rect before each draw.
     */
    private static void drawGradient(Canvas canvas, Rect rect) {
        if (skinDrawable != null) {
            skinDrawable.setBounds(rect);
            skinDrawable.draw(canvas);
        }
    }
}
