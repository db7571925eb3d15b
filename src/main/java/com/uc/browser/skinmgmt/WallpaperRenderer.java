/*
 * Turns a source bitmap into a wallpaper of a requested size and saves it as a JPEG. saveScaled
 * picks a scale mode from the source and target sizes, delegates to scaleCrop or tileFill,
 * optionally paints a themed gradient over the result, writes it to filePath at quality 80 and
 * returns it, or returns null after any exception. The helpers draw through the static drawCanvas
 * and drawPaint, which saveScaled creates before calling them. wallpaperBitmap is the public
 * bitmap that SkinPainter reads when drawing a wallpaper skin.
 */
package com.uc.browser.skinmgmt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.BitmapUtils;
import com.uc.util.assistant.ErrorReporter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class WallpaperRenderer {
    private static SkinGradientDrawable gradientOverlay;
    public static Bitmap wallpaperBitmap;
    private static Paint drawPaint;
    private static Canvas drawCanvas;

    static Bitmap saveScaled(Bitmap bitmap, Bitmap.Config config, boolean forceCrop, boolean applyGradient, int dstWidth,
            int dstHeight, String filePath) {
        Bitmap newBitmap;
        try {
            int orgwidth = bitmap.getWidth();
            int orgheight = bitmap.getHeight();
            // For theme types 0 and 1, the mode is chosen against dstHeight times
            // SkinGradientDrawable.getAlphaFactor(), and scaleCrop divides the source height by
            // the same factor; the bitmaps that get created are still sized from dstHeight.
            int skinmode = ThemeManager.getInstance().getTheme().getThemeType();
            int targetHeight;
            if (skinmode == 0 || skinmode == 1) {
                targetHeight = (int) (dstHeight * SkinGradientDrawable.getAlphaFactor());
            } else {
                targetHeight = dstHeight;
            }
            // 1: keep as is, 2: scale to target, 3: pick 4 or 5, 4: fit width, 5: fit height, 6-8: tile
            int scalemode;
            // Equal sizes keep the bitmap. If the source is smaller in either dimension, one side
            // is fitted (4 or 5). If it is at least as large in both, an aspect ratio matching
            // within 0.1 is scaled straight to size (2), and anything else goes to 3.
            if (orgwidth == dstWidth && orgheight == targetHeight) {
                scalemode = 1;
            } else if (orgwidth < dstWidth || orgheight < targetHeight) {
                // Each ratio is the smaller side over the larger, so neither is ever above 1; a
                // delta is how far a ratio exceeds 0.6, or 0 when it doesn't.
                double widthRatio;
                if (dstWidth > orgwidth) {
                    widthRatio = ((double) orgwidth) / ((double) dstWidth);
                } else {
                    widthRatio = ((double) dstWidth) / ((double) orgwidth);
                }
                double heightRatio;
                if (targetHeight > orgheight) {
                    heightRatio = ((double) orgheight) / ((double) targetHeight);
                } else {
                    heightRatio = ((double) targetHeight) / ((double) orgheight);
                }
                double wDelta = (widthRatio - 0.6d) > 0.0d ? widthRatio - 0.6d : 0.0d;
                double hDelta = (heightRatio - 0.6d) > 0.0d ? heightRatio - 0.6d : 0.0d;
                if (wDelta == 0.0d && hDelta == 0.0d) {
                    if (orgwidth < dstWidth && orgheight < targetHeight) {
                        if (widthRatio <= heightRatio) {
                            scalemode = 4;
                        } else {
                            scalemode = 5;
                        }
                    } else if (orgwidth < dstWidth) {
                        scalemode = 4;
                    } else {
                        scalemode = 5;
                    }
                } else if (wDelta > 0.0d && hDelta > 0.0d) {
                    // Example: a 600x900 source into 720x1280 with targetHeight 1280 gives ratios
                    // 0.833 and 0.703 and deltas 0.233 and 0.103; both sides are smaller and the
                    // width delta is larger, so mode 5 fits the height.
                    if (orgwidth >= dstWidth || orgheight >= targetHeight) {
                        if (orgwidth < dstWidth) {
                            scalemode = 4;
                        } else {
                            scalemode = 5;
                        }
                    } else if (wDelta > hDelta) {
                        scalemode = 5;
                    } else {
                        scalemode = 4;
                    }
                } else if (wDelta > hDelta) {
                    if (orgheight >= targetHeight) {
                        scalemode = 4;
                    } else {
                        scalemode = 5;
                    }
                } else if (orgwidth < dstWidth) {
                    scalemode = 4;
                } else {
                    scalemode = 5;
                }
            } else if (Math.abs((((double) targetHeight) / ((double) dstWidth)) - (((double) orgheight) / ((double) orgwidth))) < 0.1d) {
                scalemode = 2;
            } else {
                scalemode = 3;
            }
            // Created on each call and shared with scaleCrop and tileFill, which draw through
            // them.
            drawCanvas = new Canvas();
            drawPaint = new Paint();
            drawPaint.setAntiAlias(true);
            drawPaint.setFilterBitmap(true);
            switch (scalemode) {
                case 1:
                    newBitmap = bitmap;
                    break;
                case 2:
                    newBitmap = BitmapUtils.createBitmap(dstWidth, dstHeight, config);
                    if (newBitmap != null) {
                        Rect src = new Rect(0, 0, orgwidth, orgheight);
                        Rect dst = new Rect(0, 0, dstWidth, dstHeight);
                        drawCanvas.setBitmap(newBitmap);
                        drawCanvas.drawBitmap(bitmap, src, dst, drawPaint);
                    }
                    break;
                case 3:
                    // Mode 3 fits whichever dimension is already closer in size: if the width
                    // ratio is nearer 1, the width is fitted (4), otherwise the height (5).
                    if (Math.abs(1.0d - (((double) orgwidth) / ((double) dstWidth))) < Math.abs(1.0d - (((double) orgheight) / ((double) targetHeight)))) {
                        newBitmap = scaleCrop(bitmap, config, dstWidth, dstHeight, orgwidth, orgheight, 4, forceCrop);
                        break;
                    } else {
                        newBitmap = scaleCrop(bitmap, config, dstWidth, dstHeight, orgwidth, orgheight, 5, forceCrop);
                        break;
                    }
                case 4:
                    newBitmap = scaleCrop(bitmap, config, dstWidth, dstHeight, orgwidth, orgheight, 4, forceCrop);
                    break;
                case 5:
                    newBitmap = scaleCrop(bitmap, config, dstWidth, dstHeight, orgwidth, orgheight, 5, forceCrop);
                    break;
                case 6:
                    newBitmap = tileFill(bitmap, config, dstWidth, dstHeight, Shader.TileMode.REPEAT, null);
                    break;
                case 7:
                    newBitmap = tileFill(bitmap, config, dstWidth, dstHeight, null, Shader.TileMode.REPEAT);
                    break;
                case 8:
                    newBitmap = tileFill(bitmap, config, dstWidth, dstHeight, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    break;
                default:
                    newBitmap = bitmap;
                    break;
            }
            // A null here means the target bitmap could not be created, and nothing is written.
            if (newBitmap != null) {
                if (applyGradient) {
                    // The overlay is created once and reused; its base color and channels are
                    // refreshed from the theme on every call, so a theme change reaches the next
                    // saved wallpaper.
                    if (gradientOverlay == null) {
                        gradientOverlay = new SkinGradientDrawable();
                    }
                    ThemeManager.getInstance().getTheme();
                    int width = newBitmap.getWidth();
                    int height = newBitmap.getHeight();
                    SkinGradientDrawable gradientDrawable = gradientOverlay;
                    gradientDrawable.color = ThemeResources.getColor("wallpaper_gradient_base_color");
                    gradientDrawable.red = Color.red(gradientDrawable.color);
                    gradientDrawable.green = Color.green(gradientDrawable.color);
                    gradientDrawable.blue = Color.blue(gradientDrawable.color);
                    gradientOverlay.setBounds(0, 0, width, height);
                    drawCanvas.setBitmap(newBitmap);
                    gradientOverlay.draw(drawCanvas);
                }
                // The JPEG is written even when the bitmap is returned unchanged (mode 1), and an
                // exception while writing makes the whole call return null.
                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(new File(filePath)));
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.flush();
                out.close();
            }
        } catch (Exception e) {
            ErrorReporter.report();
            newBitmap = null;
        }
        return newBitmap;
    }

    private static Bitmap tileFill(Bitmap src, Bitmap.Config config, int dstW, int dstH, Shader.TileMode tilemodeX,
            Shader.TileMode tilemodeY) {
        // Returns null when the target bitmap can't be created.
        Bitmap newBitmap = null;
        Bitmap newBitmap2 = BitmapUtils.createBitmap(dstW, dstH, config);
        if (newBitmap2 != null) {
            drawCanvas.setBitmap(newBitmap2);
            BitmapDrawable drawable = new BitmapDrawable(null, src);
            // Only the axis given a mode is tiled. When both are null, the else branch passes
            // nulls to setTileModeXY, which turns tiling off and stretches the bitmap to the
            // bounds.
            if (tilemodeX != null && tilemodeY == null) {
                drawable.setTileModeX(tilemodeX);
            } else if (tilemodeX == null && tilemodeY != null) {
                drawable.setTileModeY(tilemodeY);
            } else {
                drawable.setTileModeXY(tilemodeX, tilemodeY);
            }
            drawable.setBounds(0, 0, dstW, dstH);
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            drawable.draw(drawCanvas);
            newBitmap = newBitmap2;
        }
        return newBitmap;
    }

    private static Bitmap scaleCrop(Bitmap src, Bitmap.Config config, int dstw, int dsth, int orgwidth, int orgheight,
            int scalemode, boolean forceCrop) {
        boolean cropAsNeeded;
        // Cropping is decided from the requested size before dstw and dsth are shrunk below: a
        // target taller than it is wide, or forceCrop, takes a centered slice; otherwise a
        // top-left region of the source is copied.
        if (forceCrop || dsth > dstw) {
            cropAsNeeded = true;
        } else {
            cropAsNeeded = false;
        }
        int skinmode = ThemeManager.getInstance().getTheme().getThemeType();
        int srcHeight;
        // The inverse of the factor applied to targetHeight in saveScaled, so the source height is
        // measured on the same scale.
        if (skinmode == 0 || skinmode == 1) {
            srcHeight = (int) (orgheight / SkinGradientDrawable.getAlphaFactor());
        } else {
            srcHeight = orgheight;
        }
        Bitmap newBitmap;
        Rect src_trim;
        switch (scalemode) {
            case 4: {
                // Fit width, with an output that is never wider than the source or taller than the
                // cropped height. Example: 600x900 into 720x1280 with srcHeight 900 gives xScale
                // 1.2, scaledHeight 1080, top 0 and cropHeight 900, so a 600x900 bitmap is drawn
                // from source rows 0 to 900.
                double xScale = ((double) dstw) / ((double) orgwidth);
                double scaledHeight = srcHeight * xScale;
                if (scaledHeight > dsth) {
                    scaledHeight = dsth;
                }
                double top = (srcHeight - scaledHeight / xScale) / 2.0d;
                if (top < 0.0d) {
                    top = 0.0d;
                }
                int cropHeight = (int) (scaledHeight / xScale);
                if (orgwidth <= dstw) {
                    dstw = orgwidth;
                }
                if (cropHeight <= dsth) {
                    dsth = cropHeight;
                }
                newBitmap = BitmapUtils.createBitmap(dstw, dsth, config);
                if (newBitmap != null) {
                    drawCanvas.setBitmap(newBitmap);
                    Rect dst = new Rect(0, 0, dstw, dsth);
                    src_trim = cropAsNeeded ? new Rect(0, (int) top, orgwidth, (int) (top + scaledHeight / xScale)) : new Rect(0, 0, dstw, dsth);
                    drawCanvas.drawBitmap(src, src_trim, dst, drawPaint);
                }
                break;
            }
            case 5: {
                // Fit height, with the slice centered horizontally and the output height capped at
                // srcHeight. Example: 600x900 into 720x1280 with srcHeight 900 gives yScale 1.422,
                // scaledWidth capped at 720, left 46.9 and cropWidth 506, so a 506x900 bitmap is
                // drawn from source columns 46 to 553.
                double yScale = ((double) dsth) / ((double) srcHeight);
                double scaledWidth = orgwidth * yScale;
                if (scaledWidth > dstw) {
                    scaledWidth = dstw;
                }
                double left = (orgwidth - scaledWidth / yScale) / 2.0d;
                if (left < 0.0d) {
                    left = 0.0d;
                }
                int cropWidth = (int) (scaledWidth / yScale);
                if (cropWidth <= dstw) {
                    dstw = cropWidth;
                }
                if (srcHeight <= dsth) {
                    dsth = srcHeight;
                }
                newBitmap = BitmapUtils.createBitmap(dstw, dsth, config);
                if (newBitmap != null) {
                    drawCanvas.setBitmap(newBitmap);
                    Rect dst = new Rect(0, 0, dstw, dsth);
                    src_trim = cropAsNeeded ? new Rect((int) left, 0, (int) (left + scaledWidth / yScale), orgheight) : new Rect(0, 0, dstw, orgheight);
                    drawCanvas.drawBitmap(src, src_trim, dst, drawPaint);
                }
                break;
            }
            default:
                newBitmap = null;
                break;
        }
        return newBitmap;
    }
}
