/*
 * Custom view that draws a background drawable, then up to two fill drawables whose widths scale
 * progress and secondaryProgress against max. The size comes from the measure specs with the mode
 * bits stripped. A fill drawable can only raise the height, and raising it requests a layout. The
 * progress setters ignore values outside 0 to max.
 */
package com.uc.browser.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.browser.IField;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;

public class DownloadProgressBar extends View {
    private int max;
    private int width;
    @IField("mProgress")
    private int progress;
    private int secondaryProgress;
    private Drawable progressDrawable;
    private Drawable progressFill;
    private Drawable secondaryFill;
    private int height;

    /**
     * Values outside 0 to max are dropped; an accepted value redraws even if unchanged.
     */
    public final void setProgress(final int n) {
        if (n < 0 || n > this.max) {
            return;
        }
        this.progress = n;
        this.invalidate();
    }

    public final void setProgressAndSecondary(final int progress, final int n) {
        UCAssert.mustOk(progress >= 0 && progress <= this.max, "progress is :" + progress);
        UCAssert.mustOk(n >= 0 && n <= this.max, "secondary progress is:" + n);
        // If either value is outside 0 to max, neither is applied.
        if (progress < 0 || progress > this.max || n < 0 || n > this.max) {
            return;
        }
        // Redraws only when at least one of the two values changed.
        boolean invalidate = false;
        if (this.progress != progress) {
            this.progress = progress;
            invalidate = true;
        }
        if (n != this.secondaryProgress) {
            this.secondaryProgress = n;
            invalidate = true;
        }
        if (invalidate) {
            this.invalidate();
        }
    }

    /**
     * Neither redraws nor adjusts the current progress to the new max.
     */
    public final void setMax(final int n) {
        UCAssert.mustOk(n > 0);
        if (n == this.max) {
            return;
        }
        this.max = n;
    }

    public final void setProgressDrawable(final Drawable progressDrawable) {
        this.progressDrawable = progressDrawable;
        this.invalidate();
    }

    public final void setProgressFill(final Drawable progressFill) {
        // Null is ignored; a taller fill can raise the height before it is stored.
        if (progressFill == null) {
            return;
        }
        this.updateHeight(progressFill);
        this.progressFill = progressFill;
        this.invalidate();
    }

    public final void setFillDrawables(final Drawable progressFill, final Drawable secondaryFill) {
        // Both fills must be non-null, and nothing happens if both are the objects already held.
        if (progressFill == null || secondaryFill == null || (progressFill == this.progressFill && secondaryFill == this.secondaryFill)) {
            return;
        }
        this.progressFill = progressFill;
        this.secondaryFill = secondaryFill;
        // The height rises to the larger of the current height and the two minimum heights.
        this.updateHeight(this.progressFill, secondaryFill);
        this.invalidate();
    }

    @Override
    public void setPadding(final int mPaddingLeft, final int mPaddingTop, final int mPaddingRight, final int mPaddingBottom) {
        // Only stores the paddings, with no layout or redraw; onDraw does not use them.
        this.mPaddingLeft = mPaddingLeft;
        this.mPaddingTop = mPaddingTop;
        this.mPaddingRight = mPaddingRight;
        this.mPaddingBottom = mPaddingBottom;
    }

    @Override
    public void onMeasure(final int n, final int n2) {
        // The mask 0x3FFFFFFF clears the two mode bits of a MeasureSpec and leaves the size, so
        // the spec's size is used whatever its mode.
        this.width = (n & 0x3FFFFFFF);
        this.height = (n2 & 0x3FFFFFFF);
        this.setMeasuredDimension(this.width, this.height);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        if (this.progressDrawable != null) {
            this.progressDrawable.setBounds(0, 0, this.width, this.height);
            this.progressDrawable.draw(canvas);
        }
        if (this.progressFill != null) {
            // Fill width uses int arithmetic: progress 37, width 200 and max 100 give 74 px.
            this.progressFill.setBounds(0, 0, this.progress * this.width / this.max, this.height);
            this.progressFill.draw(canvas);
        }
        if (this.secondaryFill != null) {
            // Drawn after the primary fill, so it lies on top of it.
            this.secondaryFill.setBounds(0, 0, this.secondaryProgress * this.width / this.max, this.height);
            this.secondaryFill.draw(canvas);
        }
    }

    /**
     * The 48 defaults are replaced by themed dimensions in init.
     */
    public DownloadProgressBar(final Context context, final AttributeSet set) {
        super(context, set);
        this.max = 100;
        this.progress = 0;
        this.secondaryProgress = 0;
        this.width = 48;
        this.height = 48;
        this.init();
    }

    private void init() {
        // The theme is applied before any resources are read.
        ThemeManager.getInstance().apply();
        this.width = (int)ThemeResources.getDimension(R.dimen.download_mgmt_progressbar_width_default);
        this.height = (int)ThemeResources.getDimension(R.dimen.download_mgmt_progressbar_height_default);
        // Going through setProgressFill lets the drawable's minimum height raise the themed
        // height.
        this.setProgressFill(ThemeResources.getDrawable("dl_progressbar_downloading.png"));
    }

    public DownloadProgressBar(final Context context) {
        super(context);
        this.max = 100;
        this.progress = 0;
        this.secondaryProgress = 0;
        this.width = 48;
        this.height = 48;
        this.init();
    }

    /**
     * Keeps the largest minimum height among non-null drawables and never shrinks the height:
     * height 20 with drawables of 24 and 30 becomes 30, with one requestLayout. onMeasure later
     * sets the height from the spec.
     */
    private void updateHeight(final Drawable... array) {
        boolean b = false;
        for (int length = array.length, i = 0; i < length; ++i) {
            final Drawable drawable = array[i];
            if (drawable != null) {
                final int minimumHeight = drawable.getMinimumHeight();
                if (this.height < minimumHeight) {
                    this.height = minimumHeight;
                    b = true;
                }
            }
        }
        if (b) {
            this.requestLayout();
        }
    }
}
