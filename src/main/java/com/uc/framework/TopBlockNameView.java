/*
 * Draws the name text and, while the menu is expanded, a dot placed just after the text and above
 * its middle. The dot is drawn after super.onDraw, so it lies on top of the text.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ViewHelper2;

final class TopBlockNameView extends TextView {
    final TopBlock owner;

    TopBlockNameView(TopBlock owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (owner.menu.isExpanded) {
            getPaint().setColor(MainMenuPanel.getThemeColor("mainmenu_top_block_round_point_color"));
            int textSize = MainMenuPanel
                    .getDimenPixels(R.dimen.mainmenu_top_block_name_text_size);
            // owner.getNameView() is this view. For example, with a height of 66, a text size of
            // 30 and a tip of 4, the dot's center is at y = 33 - 15 - 4 = 14 and x = text width +
            // 4.
            canvas.drawCircle((float) (ViewHelper2.measureTextWidth(textSize, owner.getNameView()
                    .getText().toString()) + owner.menu.getTipSize()),
                    (float) (owner.getNameView().getHeight() / 2 - textSize / 2 - owner.menu.getTipSize()), (float) (owner.menu.getTipSize()), getPaint());
        }
    }
}
