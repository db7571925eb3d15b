/*
 * Draws a bitmap with an optional block of text centred on the destination rectangle. It swaps
 * between a normal and a selected bitmap for the checked state and hands clicks to an
 * ItemClickListener through notifyClick. updateRects builds the StaticLayout, and
 * updateTextPosition re-centres it after setDestRect and after every animation step, so the text
 * follows the moving bounds.
 */
package com.uc.browser.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.uc.browser.animation.util.UserGuideBitmapCache;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.util.hosts.ViewHelper2;

public class TextBitmapItem extends AnimatedImageItem {
    
    protected ItemClickListener listener;
    protected Bitmap selectedBitmap;
    protected Bitmap normalBitmap;
    
    protected String text;
    protected int textSize;
    protected TextPaint textPaint;
    protected StaticLayout layout = null;
    protected int lineHeight;
    protected int textWidth;
    protected int textX;
    protected int textY;
    
    TextBitmapItem() {
        // Runs on a fresh item with no bitmap or text, so the rectangles stay empty; create runs
        // it again once its fields are set.
        updateRects();
    }
    
    /**
     * 创建新的文本位图条目
     * @param key 位图资源
     * @param selectedKey 选中态的位图资源
     */
    public static TextBitmapItem create(String key, String selectedKey) {
        TextBitmapItem item = new TextBitmapItem();
        item.selectedBitmap = UserGuideBitmapCache.getUserGuideBitmap(selectedKey);
        item.normalBitmap = UserGuideBitmapCache.getUserGuideBitmap(key);
        item.key = key;
        item.bitmap = UserGuideBitmapCache.getUserGuideBitmap(item.key);
        item.text = null;
        item.textSize = 0;
        item.updateRects();
        return item;
    }
    
    @Override
    public final AnimatedImageItem setDestRect(Rect destRect) {
        AnimatedImageItem item = super.setDestRect(destRect);
        updateTextPosition();
        return item;
    }
    
    @Override
    protected void updateRects() {
        super.updateRects();
        if (!TextUtils.isEmpty(text)) {
            // 计算文字宽度
            textWidth = ViewHelper2.measureTextWidth(textSize, text);
            // 计算行高
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Line height uses the bitmap paint's font metrics plus 10 pixels.
            lineHeight = (int)(fm.bottom - fm.top) + 10;
            
            textPaint = new TextPaint();
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.BLACK);
            
            // 计算每行字符数
            int aveWidth = textWidth / text.length();
            int wordPerLine = getBitmapWidth() / aveWidth;
            if (wordPerLine > text.length()) {
                wordPerLine = text.length();
            }
            // The layout is as wide as the bitmap and ellipsizes text that overflows at the end.
            layout = new StaticLayout(text, 0, text.length(), textPaint, getBitmapWidth(), Layout.Alignment.ALIGN_NORMAL, 1, 0, true, TextUtils.TruncateAt.END, getBitmapWidth());
        }
        updateTextPosition();
    }
    
    private void updateTextPosition() {
        if (text != null) {
            // destRect (0,0,200,100) with a 40-pixel layout gives textX 100 and textY 30, which
            // centres the block vertically. layout must exist whenever text is non-null.
            textX = destRect.centerX();
            textY = destRect.centerY() - layout.getHeight() / 2;
        }
    }
    
    @Override
    public void setChecked(boolean checked) {
        bitmap = checked ? selectedBitmap : normalBitmap;
    }

    @Override
    public boolean isCheckable() {
        return true;
    }
    
    @Override
    public boolean isChecked() {
        // Compares by reference, so this reads true whenever the current bitmap is the same object
        // as selectedBitmap.
        return (bitmap == selectedBitmap);
    }
    
    /**
     * 使点击项的外部代理委托该项完成某个点击功能
     * @see #setClickListener
     */
    public final void notifyClick() {
        // Does nothing until setClickListener has been called.
        if (listener != null) {
            listener.onClick(this);
        }
    }
    
    /**
     * 设置点击项的外部代理
     */
    public final void setClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
       super.onAnimationUpdate(animation);
       
       updateTextPosition();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        super.drawContent(canvas);
        
        if (text != null) {
            canvas.save();
            // Text is drawn after the bitmap so it appears on top.
            canvas.translate(textX, textY);
            layout.draw(canvas);
            canvas.restore();
        }
    }
    
}
