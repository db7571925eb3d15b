package com.uc.browser.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.Formatter;
import android.view.View;

/**
 * A bar under the download and file lists that shows how full the storage is, with the free and
 * total sizes. It follows StorageUsageMonitor while it is on screen.
 */
public final class FileStorageBar extends View implements StorageUsageListener {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint usedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    long totalBytes;
    long freeBytes;

    public FileStorageBar(Context context) {
        super(context);
        trackPaint.setColor(0xFFDDDDDD);
        usedPaint.setColor(0xFF4A90D9);
        textPaint.setColor(0xFF222222);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public final void onStorageUsage(long total, long free) {
        this.totalBytes = total;
        this.freeBytes = free;
        invalidate();
    }

    /** The used share of the storage, 0 to 1; 0 while the sizes are not known. */
    final float usedFraction() {
        if (totalBytes <= 0L) {
            return 0f;
        }
        return Math.min(1f, Math.max(0f, (totalBytes - freeBytes) / (float) totalBytes));
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        StorageUsageMonitor monitor = StorageUsageMonitor.getInstance();
        if (!monitor.listeners.contains(this)) {
            monitor.listeners.add(this);
        }
        if (!monitor.running) {
            monitor.running = true;
            monitor.handler.post(monitor);
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        StorageUsageMonitor monitor = StorageUsageMonitor.getInstance();
        monitor.listeners.remove(this);
        if (monitor.listeners.isEmpty()) {
            monitor.running = false;
            monitor.handler.removeCallbacks(monitor);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, trackPaint);
        canvas.drawRect(0, 0, width * usedFraction(), height, usedPaint);
        if (totalBytes > 0L) {
            String text = Formatter.formatFileSize(getContext(), freeBytes) + " / "
                    + Formatter.formatFileSize(getContext(), totalBytes);
            float y = (height - textPaint.ascent() - textPaint.descent()) / 2f;
            canvas.drawText(text, height / 2f, y, textPaint);
        }
    }
}
