/*
 * A TextView that paints a half-transparent black rounded backdrop under its text, with corners
 * from skin_item_round_radius.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.util.resource.ResourceHelper;

final class SkinItemTitleView extends TextView {
    private Paint paint;
    private final RectF rect = new RectF();
    final SkinItemView skinItem;

    SkinItemTitleView(SkinItemView context, Context context2) {
        super(context2);
        this.skinItem = context;
    }

    @Override // android.widget.TextView, android.view.View
    protected final void onDraw(Canvas canvas) {
        int dimension = (int) ResourceHelper.getDimension(R.dimen.skin_item_round_radius);
        // The rectangle starts one view height above the top edge, so its upper rounded corners
        // lie outside the view and only the bottom corners show rounded.
        this.rect.set(0.0f, -getHeight(), getWidth(), (float) getHeight());
        getBackgroundPaint().reset();
        getBackgroundPaint().setAntiAlias(true);
        getBackgroundPaint().setColor(Color.argb(127, 0, 0, 0));
        canvas.drawRoundRect(this.rect, (float) dimension, (float) dimension, getBackgroundPaint());
        // Drawing the backdrop before super.onDraw keeps the text on top of it.
        super.onDraw(canvas);
    }

    private Paint getBackgroundPaint() {
        if (this.paint == null) {
            this.paint = new Paint();
        }
        return this.paint;
    }
}
