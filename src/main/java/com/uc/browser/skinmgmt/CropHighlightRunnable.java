/*
 * Builds the first crop highlight for a preview task and hands it to the crop view. The rectangle
 * is the largest box with the source image's aspect ratio that fits the image view, centred in it.
 * The handler also sets zoomable, the grid flag and the paints, clears setupPending and marks the
 * new highlight as dragging.
 */
package com.uc.browser.skinmgmt;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.MelvaLor.internet.org.R;

final class CropHighlightRunnable implements Runnable {
    final CropPreviewTask previewTask;

    CropHighlightRunnable(CropPreviewTask previewtask)
    {
        previewTask = previewtask;
    }

    @Override
    public final void run()
    {
        // Zooming is allowed only when maxSize is above 1.
        previewTask.cropImage.zoomable = previewTask.maxSize <= 1 ? false : true;
        CropPreviewTask task = previewTask;
        CropHighlight highlight = new CropHighlight(task.cropImage.cropHighlightView);
        int k = task.cropImage.imageView.getWidth();
        int l = task.cropImage.imageView.getHeight();
        Rect rect = new Rect(0, 0, k, l);
        // j is the width that keeps the source aspect at full view height, and i the height at
        // full view width, each capped to the view. For a 400x300 view and an 800x400 source, j is
        // 600 and is capped to 400, and i is 200, so the rectangle runs from 0,50 to 400,250.
        // Division is integer, and a zero source width or height throws ArithmeticException.
        int j = task.cropImage.sourceWidth * l / task.cropImage.sourceHeight;
        if (j > k)
            j = k;
        int i = task.cropImage.sourceHeight * k / task.cropImage.sourceWidth;
        if (i > l)
            i = l;
        int left = (k - j) / 2;
        int top = (l - i) / 2;
        task.cropImage.cropHighlightView.cropWidth = j;
        task.cropImage.cropHighlightView.cropHeight = i;
        RectF rectf = new RectF(left, top, j + left, top + i);
        Matrix matrix = task.imageMatrix;
        boolean flag = task.cropImage.fixedAspect;
        boolean flag1;
        if (task.cropImage.aspectX != 0 && task.cropImage.aspectY != 0)
            flag1 = true;
        else
            flag1 = false;
        // The grid shows when the aspect is fixed or both aspect values are non-zero.
        if (flag || flag1)
            flag1 = true;
        else
            flag1 = false;
        // Copies the task's matrix so that later changes to task.imageMatrix do not move this
        // highlight.
        highlight.imageMatrix = new Matrix(matrix);
        highlight.cropRect = rectf;
        highlight.imageRect = new RectF(rect);
        highlight.showGrid = flag1;
        highlight.fixedAspect = flag;
        // The ratio comes from the initial rectangle; in the example above it is 400/200 = 2.
        highlight.aspectRatio = highlight.cropRect.width() / highlight.cropRect.height();
        // This must follow the matrix and rectangle assignments above, since getDisplayCropRect
        // reads both.
        highlight.displayCropRect = highlight.getDisplayCropRect();
        highlight.shadowPaint.setARGB(125, 50, 50, 50);
        highlight.dimPaint.setARGB(125, 50, 50, 50);
        highlight.borderPaint.setStrokeWidth(3F);
        highlight.borderPaint.setStyle(Paint.Style.STROKE);
        highlight.borderPaint.setAntiAlias(true);
        highlight.highlightMode = CropMode.NONE;
        Resources resources = highlight.view.getResources();
        highlight.widthHandle = resources.getDrawable(R.drawable.camera_crop_width);
        highlight.heightHandle = resources.getDrawable(R.drawable.camera_crop_height);
        CropImageView view = task.cropImage.cropHighlightView;
        // Attaching the highlight to the view before invalidating makes the next draw include it.
        view.highlight = highlight;
        view.invalidate();
        task.cropImage.setupPending = false;
        previewTask.cropImage.cropHighlightView.invalidate();
        if (previewTask.cropImage.cropHighlightView.highlight != null)
        {
            // The crop image keeps the same highlight object as the view, so changes made through
            // either reference are shared.
            previewTask.cropImage.cropHighlight = previewTask.cropImage.cropHighlightView.highlight;
            previewTask.cropImage.cropHighlight.dragging = true;
        }
    }
}
