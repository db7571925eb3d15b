/*
 * Draws a checkbox bitmap followed by a label and flips its state when clicked. The bitmap comes
 * from a 2x2 table indexed by checked2 (row) and checkedArg (column). updateRects fills that
 * table, sizes the item and registers the item as its own click listener, and after that onClick
 * and setChecked only pick a new cell.
 */
package com.uc.browser.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.uc.browser.animation.util.UserGuideBitmapCache;

public final class CheckBoxItem extends TextBitmapItem implements ItemClickListener {

    private Bitmap[][] stateBitmaps = new Bitmap[2][2];
    
    private int width;
    private int height;
    private Rect boundsRect;
    
    private Paint textPaint2;
    private String text2;
    private int textSize2;
    private int textX2;
    private int textY2;
    
    public boolean checked2;
    
    private boolean checkedArg;
    
    /**
     * 根据结束目标矩形计算的按钮区域
     */
    @Override
    public final Rect getDestRect() {
        // Built once, on the first call after a bitmap and a non-empty endBounds exist, then
        // cached. A 40x40 bitmap with endBounds at left 100, top 200 gives (100,200,140,240);
        // until then it returns null.
        if (boundsRect == null && bitmap != null && endBounds != null && !endBounds.isEmpty()) {
            boundsRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            boundsRect.offset(endBounds.left, endBounds.top);
        }
        
        return boundsRect;
    }
    
    @Override
    protected final void updateRects() {
        // This also runs from the TextBitmapItem constructor, before this class's field
        // initializers. At that point textSize2 is still 0 and stateBitmaps still null, and the
        // guard keeps that call from touching them.
        if (textSize2 != 0 && text2 != null) {
            setClickListener(this);
            stateBitmaps[0][0] = UserGuideBitmapCache.getUserGuideBitmap("guide_checkbox_unchecked.png");
            stateBitmaps[0][1] = UserGuideBitmapCache.getUserGuideBitmap("guide_checkbox_unchecked.png");
            stateBitmaps[1][0] = UserGuideBitmapCache.getUserGuideBitmap("guide_checkbox_checked.png");
            stateBitmaps[1][1] = UserGuideBitmapCache.getUserGuideBitmap("guide_checkbox_checked.png");
            checked2 = true;
            bitmap = stateBitmaps[checked2 ? 1 : 0][0];
            if (bitmap != null) {
                // Each character is counted as textSize2 wide. A 40-pixel box, size 20 and a
                // 5-character label give width 140, height 40 and textX2 50, the middle of the
                // label area.
                width = bitmap.getWidth() + textSize2 * text2.length();
                height = Math.max(bitmap.getHeight(), textSize2);
            }
            textPaint2 = new Paint();
            textPaint2.setTextSize(textSize2);
            textPaint2.setTextAlign(Paint.Align.CENTER);

            textX2 = textSize2 * text2.length() / 2;
            int baseline = (int) ((textPaint2.ascent() + textPaint2.descent()) / 2);
            textY2 = height / 2 - baseline;
        }
    }
    
    /**
     * 绘制本控件到指定的画布
     */
    @Override
    protected final void drawContent(Canvas canvas) {
        // Without a label the bitmap is scaled into destRect. With one, it is drawn unscaled at
        // destRect's corner with the animated paint, and the label follows it.
        if (TextUtils.isEmpty(text2)) {
            canvas.drawBitmap(bitmap, null, destRect, null);
        } else {
            canvas.save();
            canvas.translate(destRect.left, destRect.top);
            // 画勾选框
            canvas.drawBitmap(bitmap, 0f, 0f, paint);
            // 画文字
            canvas.translate(bitmap.getWidth(), 0);
            canvas.drawText(text2, textX2, textY2, textPaint2);
            canvas.restore();
        }
    }
    
    @Override
    public final int getBitmapWidth() {
        return width;
    }
    
    @Override
    public final int getBitmapHeight() {
        return height;
    }

    @Override
    public final void setChecked(boolean checked) {
        // 根据当前所处状态设置要显示的图片
        checkedArg = checked;
        bitmap = stateBitmaps[checked2 ? 1 : 0][checked ? 1 : 0];
    }

    @Override
    public final boolean isChecked() {
        return checkedArg;
    }
    
    @Override
    public final boolean isCheckable() {
        return true;
    }

    @Override
    public final void onClick(AnimatedImageItem item) {
        checked2 = !checked2;
        // A click flips the row and resets the column to unchecked.
        checkedArg = false;
        // 根据当前所处状态设置要显示的图片
        bitmap = stateBitmaps[checked2 ? 1 : 0][0];
    }

    protected CheckBoxItem() {
        
    }
}
