/*
 * Image view that can paint a small filled dot in its top right corner while showRedTip is set.
 * The first click clears the dot before normal click handling runs.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class RedTipImageView extends ImageView {
    private boolean showRedTip = false;

    public RedTipImageView(Context context) {
        super(context);
    }

    public final boolean performClick() {
        if (showRedTip) {
            showRedTip = false;
            invalidate();
        }
        return super.performClick();
    }

    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showRedTip) {
            int width = getWidth();
            getPaddingRight();
            Paint paint = new Paint();
            ThemeManager.getInstance().reload();
            paint.setColor(ThemeResources.getColor("titlebar_item_red_tip_color"));
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            ThemeManager.getInstance().reload();
            // The theme dimension is the dot's diameter. With 12 px and a width of 48, the centre
            // is at (42, 6), so the circle spans x 36 to 48 and y 0 to 12 and touches the top and
            // right edges.
            float radius = ThemeResources.getDimension(R.dimen.titel_action_red_tip_radius) / 2.0f;
            canvas.drawCircle(width - radius, radius, radius, paint);
        }
    }
}
