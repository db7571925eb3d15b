/*
 * Draws one quick-entrance chip that slides sideways past an anchor rectangle over a set time,
 * made of a nine-patch background, an optional icon and one line of text. update() adds wall-clock
 * time to elapsed and turns it into a pixel offset. From anchor, width and direction it then
 * rewrites bounds. draw() paints the background, icon and text into those bounds, inside a clip
 * rectangle. Theme dimensions, paint and background are read once in the constructor. anchor must
 * be set before update, which reads it with no null check.
 */
package com.uc.widget.titlebar.entrance;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.text.StringUtils2;

public final class QuickEntrance {

    protected boolean running;
    /**
     * Accumulated run time in milliseconds. update adds the absolute gap since lastTime, so a
     * clock that steps backwards still moves progress forward.
     */
    protected long elapsed;
    protected long lastTime;

    /**
     * Current chip rectangle, rewritten by each update and used by draw for the background, icon
     * and text.
     */
    public Rect bounds;
    /**
     * Upper limit in pixels for drawn text; longer text is cut to the characters that fit.
     */
    public float textMaxWidth;
    public int padding;
    public int iconPadding;
    public int iconSize;
    public Drawable background;

    public String text;
    public Drawable icon;
    /**
     * Slide distance in pixels, and also the chip's horizontal extent when bounds are placed
     * against the anchor.
     */
    public int width;
    /**
     * Reference rectangle: its right edge is the pivot of the slide, and its top and bottom are
     * copied straight into bounds.
     */
    public Rect anchor;
    /**
     * Milliseconds the chip takes to travel width pixels.
     */
    public long duration;
    /** 0：不绘制；1：自右向左移动；其他值：自左向右移动 */
    public int direction = 0;
    public Paint paint;

    public QuickEntranceInfo info;
    public ThemeResources resources;
    public boolean hidden;

    /**
     * Scratch rectangle reused by each draw for the icon bounds, so no allocation happens per
     * frame.
     */
    private Rect iconRect;

    public QuickEntrance() {
        iconRect = new Rect();
        resources = ThemeManager.getInstance().getResources();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(ThemeResources.getDimension(R.dimen.address_quickentrance_text_size));
        paint.setColor(0xFF000000);
        bounds = new Rect();
        background = ThemeResources.getDrawable("address_quick_entrance_bg.9.png");
        padding = (int) ThemeResources.getDimension(R.dimen.address_quickentrance_padding);
        iconPadding = (int) ThemeResources.getDimension(R.dimen.address_quickentrance_icon_padding);
        iconSize = (int) ThemeResources.getDimension(R.dimen.address_quickentrance_icon_size);
        textMaxWidth = ThemeResources.getDimension(R.dimen.address_quickentrance_text_max_width);
    }

    /**
     * 返回动画运行状态。
     *
     * @return true 动画正在运行
     */
    public final boolean isRunning() {
        return running;
    }

    public static boolean contains(Rect rect, int x, int y) {
        return rect != null && rect.contains(x, y);
    }

    /**
     * 更新动画状态以及位置信息。
     *
     * @return true 如果动画运行结束
     */
    public final boolean update() {
        boolean done = false;
        long now = System.currentTimeMillis();
        // abs keeps a clock adjustment from making elapsed shrink.
        elapsed += Math.abs(now - lastTime);
        lastTime = now;
        // Linear progress: 150 ms elapsed of a 300 ms duration with width 200 gives offset 100.
        float offset = (((float) elapsed) / duration) * width;
        // Clamped at width, and the first update that reaches it reports completion.
        if (offset >= width) {
            offset = width;
            running = false;
            done = true;
        }

        // With anchor.right 500 and width 200, offset 0 gives 500..700 and offset 200 gives
        // 300..500, so the chip moves right to left and ends just left of the anchor's right edge.
        if (direction == 1) {
            bounds.set((int) (anchor.right - offset), anchor.top, (int) (anchor.right + width - offset), anchor.bottom);
        } else {
            // Same numbers: offset 0 gives 300..500 and offset 200 gives 500..700, so the chip
            // starts left of the anchor's right edge and moves rightwards.
            bounds.set((int) (anchor.right - width + offset), anchor.top, (int) (anchor.right + offset), anchor.bottom);
        }
        return done;
    }

    /**
     * 绘制该快速入口项.
     *
     * @param canvas 画布
     * @param clip   绘制的裁剪区域
     */
    public final void draw(Canvas canvas, Rect clip) {
        // Direction 0 draws nothing at all.
        if (direction != 0) {
            canvas.save();
            // The clip keeps a chip that has slid partly out of its area from painting beyond it;
            // restore below drops the clip.
            canvas.clipRect(clip);
            if (background != null) {
                background.setBounds(bounds);
                background.draw(canvas);
            }
            int left = bounds.left + padding;
            if (icon != null) {
                iconRect.left = left;
                // Centres the icon vertically: bounds 40 px high with a 24 px icon puts its top 8
                // px below bounds.top.
                iconRect.top = (int) (bounds.top + (bounds.height() - iconSize) / 2.0F);
                iconRect.right = left + iconSize;
                iconRect.bottom = iconRect.top + iconSize;
                icon.setBounds(iconRect);
                icon.draw(canvas);
                // Text starts after the icon plus iconPadding, or right after the left padding
                // when there is no icon.
                left = iconRect.right + iconPadding;
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Drawn width is the measured text width capped at textMaxWidth; the uncapped width is
            // kept next to decide whether to cut.
            float width = Math.min(text == null ? 0F : paint.measureText(text), textMaxWidth);
            float outterWidth = text == null ? 0F : paint.measureText(text);
            float y = (float) bounds.top + ((float) bounds.height()) * 0.5F;
            // font top is negative and bottom positive, so subtracting their midpoint centres the
            // glyph box on the chip's middle line.
            y -= (metrics.bottom + metrics.top) * 0.5F;
            if (!StringUtils2.isEmpty(text)) {
                if (outterWidth > width) {
                    // 截断文本以适应最大宽度
                    String tmp = text;
                    int maxWidth = (int) width;
                    if (tmp != null && tmp.trim().length() != 0 && maxWidth > 0) {
                        // breakText counts how many leading characters fit within maxWidth,
                        // measuring forward from index 0.
                        int count = paint.breakText(tmp, 0, tmp.length(), true, maxWidth, null);
                        if (count > 0 && count <= tmp.length()) {
                            tmp = tmp.substring(0, count);
                        }
                    } else {
                        // Whitespace-only text or a zero cap draws an empty string.
                        tmp = "";
                    }
                    canvas.drawText(tmp, left, y, paint);
                } else {
                    canvas.drawText(text, left, y, paint);
                }
            }
            canvas.restore();
        }
    }
}
