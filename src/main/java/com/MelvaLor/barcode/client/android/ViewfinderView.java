package com.MelvaLor.barcode.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.MelvaLor.barcode.ResultPoint;
import com.MelvaLor.barcode.ResultPointCallback;
import com.MelvaLor.barcode.client.android.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Darkens the preview around a centred square, frames it, and marks the candidate points the
 * decoder reports. While active and scanning it redraws every 100 ms.
 */
public final class ViewfinderView extends View {
    final List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();
    CameraManager cameraManager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean active = true;
    private boolean scanning = true;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResultPointCallback getResultPointCallback() {
        return new ResultCollector(this);
    }

    public void setActive(boolean active) {
        this.active = active;
        redraw();
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
        redraw();
    }

    void redraw() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 5 / 8;
        Rect frame = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.YELLOW);
        // The points lie in the decoded crop, which is scaled onto the drawn square.
        Rect crop = cameraManager == null ? null : cameraManager.getFramingRect();
        float scale = crop == null || crop.width() == 0 ? 1f : side / (float) crop.width();
        synchronized (possibleResultPoints) {
            for (ResultPoint point : possibleResultPoints) {
                canvas.drawCircle(frame.left + point.x * scale, frame.top + point.y * scale, 6, paint);
            }
        }

        if (active && scanning) {
            postDelayed(new ViewfinderRedrawer(this), 100L);
        }
    }
}
