/*
 * Draws a block of text, with no bitmap, laid out at screen width and centred on destRect, and
 * reports the measured text size as its bitmap size. create checks its arguments and builds the
 * paint and layout. When the item is clickable, setChecked switches the text colour.
 */
package com.uc.browser.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.uc.util.assistant.UCAssert;
import com.uc.util.device.DeviceInfo;
import com.uc.util.text.StringUtils2;

/**
 * 文本类
 */
public final class TextItem extends AnimatedImageItem {
    
    /** 
     * 可点击项的外部代理
     */
    public ItemClickListener listener;
    /**
     * 文本
     */
    private String text = null;
    /**
     * 文本大小
     */
    private int textSize = -1;
    /**
     * 绘制本文本使用的Paint
     */
    private TextPaint textPaint;
    /**
     * 根据给出的长和宽进行文本绘制
     */
    protected StaticLayout layout = null;
    
    /**
     * 缓存的宽度
     */
    private int cachedWidth = -1;
    
    /**
     * 缓存的高度
     */
    private int cachedHeight = -1;
    
    /**
     * 本项是否可点击
     */
    public boolean clickable;
    
    /**
     * 文字默认的颜色
     */
    private int textColor = Color.BLACK;
    
    /**
     * 选中时文字的颜色。如果未设置选中颜色，为-1
     */
    private int checkedTextColor = -1;
    
    /**
     * 私有化构造函数
     */
    private TextItem() {}
    
    /**
     * 新的文本条目
     * @param text 条目的文本
     * @param textSize 条目的字号大小
     * @param textColor 条目文本的颜色
     * @param checkedTextColor 可点击项被选中时的文字颜色
     */
    public static TextItem create(String text, int textSize, int textColor, int checkedTextColor) {
        UCAssert.mustOk(textSize > 0, "textSize is zero");
        UCAssert.mustOk(text != null, "text is null");
        
        TextItem item = new TextItem();
        item.text = text;
        item.textSize = textSize;
        item.textColor = textColor;
        item.checkedTextColor = checkedTextColor;
        item.updateRects();
        return item;
    }
    
    @Override
    protected final void updateRects() {
        // A new paint is made on every call, so a colour set by setChecked is lost if this runs
        // again.
        textPaint = new TextPaint();
       
        if (text == null) {
            text = "";
        }
        if (textSize > 0) {
            textPaint.setTextSize(textSize);
        }
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        
        // Layout width is the full screen width, independent of destRect.
        layout = new StaticLayout(text, textPaint, DeviceInfo.screenWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
    }
    
    /**
     * 根据checked是否被设置为true来调整文本颜色的变化
     */
    @Override
    public final void setChecked(boolean checked) {
        super.setChecked(checked);
        // -1 marks "no checked colour". Because it equals Color.WHITE, white cannot be used as the
        // checked colour.
        if (clickable && checkedTextColor != -1) {
            textPaint.setColor(checked ? checkedTextColor : textColor);
        }
    }

    @Override
    public final boolean isCheckable() {
        return clickable;
    }

    /**
     * 获取文本所占据的宽度
     */
    @Override
    public final int getBitmapWidth() {
        // Computed once and cached, with -1 meaning not yet. Text wider than the screen is cut to
        // screen width minus eight average characters: 1200 pixels for 40 characters on a 1080
        // screen gives 30 per character and 840.
        if (cachedWidth == -1) {
            cachedWidth = StringUtils2.isEmpty(text) ? 0 : (int) textPaint.measureText(text); 
            if (cachedWidth > DeviceInfo.screenWidth){//如果计算的宽度超过了屏宽，则缩短宽度
                int aveWidth = cachedWidth / text.length();
                cachedWidth = DeviceInfo.screenWidth - aveWidth*8;
            }
        }
        return cachedWidth;
    }
    
    @Override
    public final int getBitmapHeight() {
        if (cachedHeight == -1) {
            cachedHeight = layout.getHeight();
        }
        return cachedHeight;
    }
    
    @Override
    public final void draw(Canvas canvas) {
        // Unlike the base draw, this always saves and restores, because drawContent translates the
        // canvas. It also draws even without a bitmap.
        canvas.save();
        if (rotation != 0) {
            canvas.rotate(rotation);
        }
        drawContent(canvas);
        canvas.restore();
    }
    
    @Override
    protected final void drawContent(Canvas canvas) {
        // Moves the origin to destRect's horizontal centre and half a layout height above its
        // vertical centre.
        canvas.translate(destRect.centerX(), destRect.centerY() - layout.getHeight() / 2);
        layout.draw(canvas);
    }
    
}
