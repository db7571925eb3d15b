/*
 * Draws the round badge dot for a BadgedItem, but only while the owner's shouldShowBadge() returns
 * true; otherwise the view stays blank.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

final class BadgeDot extends View {
    final BadgedItem owner;

    BadgeDot(BadgedItem owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.owner.shouldShowBadge()) {
            owner.menu.getIconPaint().setColor(
                    MainMenuPanel.getThemeColor("mainmenu_top_block_round_point_color"));
            // The center (tip, tip) with radius tip fits the circle inside the 2 * tip wide slot
            // BadgedItem gives this view. For example, a tip of 5 draws a circle spanning x 0 to
            // 10.
            canvas.drawCircle(owner.menu.getTipSize() + 0,
                    owner.menu.getTipSize() + 0,
                    (float) (owner.menu.getTipSize()),
                    owner.menu.getIconPaint());
        }
    }
}
