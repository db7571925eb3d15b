/*
 * Draws a fixed palette of twelve colors as square cells in a six-column grid centered in the
 * view, with a thin line under each cell, and reports the color of a tapped cell to its
 * ColorSelectListener. Both onDraw and onTouchEvent get cell positions from getCellRect, which
 * computes every rectangle once and caches it in cellRects. Cell size and spacing come from
 * dimension resources read in the constructor.
 */
package com.MelvaLor.ScreenshotsGraffiti;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.internet.org.R;

/**
 * 颜色选取面板
 */
final class ColorPanel extends View {
    /** The margins of the cell. The single side. **/
    private int margin;

    /** The length. The width == height. **/
    private int itemSize;

    /** The background of the cells. **/
    private int[] colors = {0xffffffff, 0xfffff100, 0xffff6c00,
            0xffe40e0e, 0xffdd119c, 0xff0bbacf, 0xff1274ee, 0xff95e20f, 0xff318c04, 0xff794208, 0xff5e5e5e, 0xff000000};

    /** The column count. **/
    private int columns = 6;

    /** The rects where the colors painted. **/
    private Rect[] cellRects;

    /** Used to paint the cells and lines. **/
    private Paint paint = new Paint();

    /** The line color on the bottom of the color grid **/
    private int lineColor;

    /** The callback for the selected color **/
    ColorSelectListener listener;

    /** The owning pen setting view **/
    final PenSettingView owner;

    public ColorPanel(PenSettingView owner, Context context) {
        super(context);

        this.owner = owner;
        // init
        Resources res = context.getResources();
        // margin is applied on both sides of every cell, so one cell slot is itemSize + 2 * margin
        // wide.
        margin = (int)res.getDimension(R.dimen.setting_widget_color_panel_margin_half);
        itemSize = (int)res.getDimension(R.dimen.setting_widget_color_panel_item_sidelength);

        this.setBackgroundResource(R.drawable.settingwidget_color_picker_bg);
        lineColor = res.getColor(R.color.color_picker_bottom_line_color);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // One Paint is shared, so its color is set again for each fill and then switched to
        // lineColor for the line one pixel below the cell's bottom edge.
        for (int i = 0; i < colors.length; i++) {
            Rect rect = getCellRect(i);
            paint.setColor(colors[i]);
            canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
            paint.setColor(lineColor);
            canvas.drawLine(rect.left, rect.bottom + 1, rect.right, rect.bottom + 1, paint);
        }
        super.onDraw(canvas);
    }

    /**
     * get the cell rect where color painted.
     */
    private Rect getCellRect(int index) {
        // The rectangles are computed only on the first call, from the view size at that moment,
        // and are never recomputed if the size changes later.
        if (cellRects == null) {
            int length = itemSize + margin * 2;
            // Example: itemSize 40 and margin 5 give a slot of 50; six slots take 300, so a width
            // of 400 leaves leftMargin (400 - 300) >> 1 = 50.
            int leftMargin = (getWidth() - length * columns) >> 1;
            // Ceiling division: 12 colors in 6 columns give 2 rows, and 13 colors would give 3.
            int rowNum = (colors.length / columns) + (colors.length % columns == 0 ? 0 : 1);
            int topMargin = (getHeight() - rowNum * length + margin) >> 1;
            cellRects = new Rect[colors.length];
            int left = leftMargin;
            int top = topMargin;
            for (int i = 0; i < colors.length; i++) {
                if (i > 0 && i % columns == 0) {
                    top += itemSize + topMargin;
                    left = leftMargin;
                }
                // left advances by margin before a cell and by itemSize + margin after it, so
                // neighbouring cells in a row are 2 * margin apart.
                left += margin;
                Rect cell = new Rect();
                cell.left = left;
                cell.top = top;
                cell.right = left + itemSize;
                cell.bottom = top + itemSize;
                cellRects[i] = cell;
                left += itemSize + margin;
            }
        }
        return cellRects[index];
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Only ACTION_DOWN with a listener set is handled; a hit consumes the event, and a
            // miss or any other action falls through to the default View handling.
            case MotionEvent.ACTION_DOWN:
                if (null != listener) {
                    for (int i = 0; i < colors.length; i++) {
                        Rect cell = getCellRect(i);
                        if (cell.contains((int)event.getX(), (int)event.getY())) {
                            listener.onColorSelected(colors[i]);
                            return true;
                        }
                    }
                }
        }

        return super.onTouchEvent(event);
    }
};
