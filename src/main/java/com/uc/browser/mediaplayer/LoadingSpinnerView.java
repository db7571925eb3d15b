/*
 * Draws the spinner bitmap stretched to the view and turned a further 10 degrees on every draw.
 * LoadingAnimHandler triggers a redraw every 15 ms, so the 10 degree step per frame sets the spin
 * speed, with 36 frames per full turn.
 */
package com.uc.browser.mediaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import com.MelvaLor.internet.org.R;

/**
 * 菊花タイプのloading View
 */
final class LoadingSpinnerView extends View {
    // 菊花的旋转角度值
    private float rotation = 10;

    // 用于绘制菊花的资源
    private Bitmap spinnerBitmap;

    // 绘制菊花使用的矩阵
    private Matrix matrix = new Matrix();

    // 绘制菊花的Paint的对象
    private Paint paint = new Paint();

    // 用于加载菊花的资源文件
    private Context context;

    final MediaLoadingView owner;

    public LoadingSpinnerView(MediaLoadingView view, Context ctx) {
        super(ctx);
        this.owner = view;
        this.context = ctx;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap is decoded on the first draw and reused after that.
        if( spinnerBitmap == null ) {
            spinnerBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.videoplayer_loading);
        }
        // 将菊花资源图片缩放到view的大小
        float sx;
        float sy;
        int sw = spinnerBitmap.getWidth();

        int sh = spinnerBitmap.getHeight();
        int scaledW = getWidth();
        int scaledH = getHeight();
        // The scale factors stretch the bitmap to fill the view without keeping its aspect ratio.
        // For example, a 100x100 bitmap in a 200x150 view gives sx 2.0 and sy 1.5.
        sx = (float)scaledW/(float)sw;
        sy = (float)scaledH/(float)sh;

        matrix.reset();
        // 后两个参数为位图的缩放中心点坐标。设为canvas(0,0)
        matrix.postScale(sx, sy, 0, 0);
        // 重绘菊花，每一次只旋转10度
        rotation = (rotation + 10) % 360;
        // Rotation is applied after scaling and around the view center, so the scaled image spins
        // in place. rotation starts at 10, so the first frame draws at 20 degrees.
        matrix.postRotate(rotation, scaledW / 2, scaledH / 2);
        canvas.drawBitmap(spinnerBitmap, matrix, paint);
    }
}
