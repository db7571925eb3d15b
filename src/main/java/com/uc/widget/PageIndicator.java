/*
 * Draws one rounded dot per page in a centered row, with the current page's dot stretched to
 * selectedDotWidth. Setters store a size or the count and go through updateLayout. That method
 * requests a new measure when the row no longer fits the width, and otherwise recomputes the dot
 * rectangles at once; onSizeChanged recomputes them after a resize. setScrollOffset shifts width
 * between the current dot and one neighbor during a swipe, and onDraw only paints the rectangles
 * already computed.
 */
package com.uc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 页面指示器
 * 根据页面数和当前页码绘制指示点
 * 当前页码需要根据滚动加以变化
 */

public final class PageIndicator extends View {

    private int pageCount;
    /**
     * -1 means no page; setPageCount moves it to the last page.
     */
    public int currentIndex = -1;

    /**
     * 0 means no scroll, 1 widens the dot before the current one and 2 the dot after it; offset is
     * the 0..1 share of width moved so far.
     */
    private int scrollDirection = 0;
    private float offset = 0.0f;

    /**
     * 指示点.
     */
    private RectF[] dotRects = null;
    private Paint paint = null;

    private int selectedDotWidth = 25;
    private int dotWidth = 4;
    private int dotHeight = 4;
    private int dotSpacing = 4;

    private int cornerRadiusX = 2;
    private int cornerRadiusY = 2;

    public PageIndicator(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        /**
         * init default dot color
         */
        paint.setColor(0xffcccccc);
    }

    public final void setPageCount(int pageCount) {
        // Negative counts are ignored, and so is the same count again, which keeps the current
        // page.
        if (pageCount < 0 || pageCount == this.pageCount) {
            return;
        }
        this.pageCount = pageCount;

        if (pageCount == 0) {
            currentIndex = -1;
        } else {
            // Any new nonzero count selects the last dot.
            currentIndex = pageCount - 1;
        }
        dotRects = new RectF[pageCount];
        for (int i = 0; i < pageCount; i++) {
            dotRects[i] = new RectF();
        }
        updateLayout();
        invalidate();
    }

    public final void setCurrentPage(int page) {
        // Out-of-range pages are ignored; a valid one also ends any scroll in progress.
        if (page < 0 || page >= pageCount) {
            return;
        }
        scrollDirection = 0;
        currentIndex = page;
        updateLayout();
        invalidate();
    }

    public final void setDotColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public final void setDotWidth(int dotWidth) {
        if (dotWidth < 0) {
            return;
        }
        this.dotWidth = dotWidth;
        // Half the width as corner radius makes plain dots fully rounded at the ends.
        cornerRadiusX = dotWidth / 2;
        updateLayout();
        invalidate();
    }

    public final void setDotHeight(int dotHeight) {
        if (dotHeight < 0) {
            return;
        }
        this.dotHeight = dotHeight;
        cornerRadiusY = dotHeight / 2;

        // Only the height is compared here, since the dot height does not change the row's width.
        if (getHeight() < getSuggestedMinimumHeight()) {
            requestLayout();
        } else {
            layoutDots();
        }
        invalidate();
    }

    public final void setDotSpacing(int dotSpacing) {
        if (dotSpacing < 0) {
            return;
        }
        this.dotSpacing = dotSpacing;
        updateLayout();
        invalidate();
    }

    public final void setSelectedDotWidth(int selectedDotWidth) {
        if (selectedDotWidth < 0) {
            return;
        }
        this.selectedDotWidth = selectedDotWidth;
        updateLayout();
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < pageCount; i++) {
            canvas.drawRoundRect(dotRects[i], cornerRadiusX, cornerRadiusY, paint);
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutDots();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveMeasuredSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveMeasuredSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected final int getSuggestedMinimumWidth() {
        final int minimumWidth = super.getSuggestedMinimumWidth();
        // Minimum width is padding plus the row width. For example, 3 pages with default sizes
        // need (4+4)*2+25 = 41 pixels of content.
        return 0 != pageCount ? Math.max(minimumWidth, mPaddingLeft
                + mPaddingRight + computeContentWidth()) : minimumWidth;
    }

    @Override
    protected final int getSuggestedMinimumHeight() {
        final int minimumHeight = super.getSuggestedMinimumHeight();
        return pageCount != 0 ? Math.max(minimumHeight, mPaddingTop +
                mPaddingBottom + dotHeight) : minimumHeight;
    }

    private static int resolveMeasuredSize(int size, int measureSpec) {
        final int specMode = View.MeasureSpec.getMode(measureSpec);
        final int specSize = View.MeasureSpec.getSize(measureSpec);
        // Only an exact spec overrides the suggested minimum; any other mode takes the minimum as
        // is.
        return specMode == View.MeasureSpec.EXACTLY ? specSize : size;
    }

    private int computeContentWidth() {
        return pageCount <= 0 ? 0 : (dotWidth + dotSpacing)
                * (pageCount - 1) + selectedDotWidth;
    }

    public final void setScrollOffset(int direction, float offset) {
        this.offset = offset;
        this.scrollDirection = direction;
        layoutDots();
        invalidate();
    }

    private void updateLayout() {
        if (getWidth() < getSuggestedMinimumWidth()) {
            requestLayout();
        } else {
            layoutDots();
        }
    }

    private void layoutDots() {
        if (null != this.dotRects) {
            // Starts where the row will be centered: 41 pixels of content in a 100-pixel-wide view
            // start at 29.5.
            float dotLeft = (getWidth() - computeContentWidth()) / 2.0f;
            final float dotY = (getHeight() - dotHeight) / 2.0f;
            // wm is the width moved so far. With defaults, offset 0.5 gives (25-4)*0.5 = 10.5, so
            // the current dot shrinks to 14.5 and the neighbor grows to 14.5, keeping the row
            // width unchanged.
            float wm = (this.selectedDotWidth - this.dotWidth) * (offset);
            for (int i = 0; i < pageCount; i++) {
                float width;
                if (i == currentIndex) {
                    if (scrollDirection == 0) {
                        width = selectedDotWidth;
                    } else {
                        width = (selectedDotWidth - wm);
                    }
                } else if (i == currentIndex - 1) {
                    if (scrollDirection == 1) {
                        width = (dotWidth + wm);
                    } else {
                        width = dotWidth;
                    }
                } else if (i == currentIndex + 1) {
                    if (scrollDirection == 2) {
                        width = (dotWidth + wm);
                    } else {
                        width = dotWidth;
                    }
                } else {
                    width = dotWidth;
                }
                dotRects[i].set(dotLeft, dotY, (dotLeft + width), (dotY + dotHeight));
                dotLeft += (width + dotSpacing);
            }
            // The frame at offset 1 is laid out with the widths fully moved. Clearing the
            // direction afterwards means any later layout shows currentIndex as the wide dot
            // again.
            if (offset == 1.0) { // 判断是否滚动完毕
                scrollDirection = 0;
            }
        }
    }
}
